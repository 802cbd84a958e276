/*
 * Stand-in for the canteen's video (surveillance camera) host that VideoSurveillanceActivity plays from
 * (HttpUrl.shipingip:shipingport, settings video.host / video.port). The camera server is a device; this
 * serves a small generated stream (two seconds of silent 8 kHz WAV) at "/" on 127.0.0.1.
 * Run: see the README (backend.VideoHost).
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class VideoHost {
	public static HttpServer start(int port) throws Exception {
		final byte[] body = wav(16000);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "audio/wav");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/** A PCM WAV file of the given number of silent 8-bit mono samples at 8 kHz. */
	static byte[] wav(int samples) {
		ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
				.put("data".getBytes()).putInt(samples);
		for (int i = 0; i < samples; i++) {
			b.put((byte) 128);
		}
		return b.array();
	}

	public static void main(String[] args) throws Exception {
		int port = Integer.getInteger("video.port", 8906);
		start(port);
		System.out.println("video host stand-in on http://127.0.0.1:" + port + "/");
	}
}
