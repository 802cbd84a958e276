/*
 * Opens the launcher screen outside the test suite and reports what it shows. main runs the single
 * test through JUnitCore, so the RobolectricTestRunner supplies the Android environment. launch
 * resolves the manifest's launch intent, builds that screen and idles the main looper for three
 * seconds. It then prints every shown text and renders the window into target/start-screen.png,
 * with NATIVE graphics mode drawing real pixels.
 */
package com.priralia.canteen.cloud;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Starts the app as a user does, with Robolectric as the Android host: the manifest's launcher activity against
 * the backend stand-in at the system property serverUrl. Prints the first screen's texts and writes
 * target/start-screen.png. Run by exec:java (README), not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	public static void main(String[] args) {
		// runClasses honours @RunWith, so launch runs under Robolectric and not as a plain JUnit
		// test.
		Result r = JUnitCore.runClasses(StartApp.class);
		for (org.junit.runner.notification.Failure f : r.getFailures())
			System.out.println(f.getTrace());
		System.exit(r.wasSuccessful() ? 0 : 1); // the app's worker threads would keep the JVM up
	}

	@Test
	public void launch() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		Intent launch = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		// asSubclass fails at once if the launcher class is not an Activity. Building with the
		// launch intent gives the screen the same intent a device would.
		Activity a = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// Answers come from worker threads, and idle alone only runs what was already posted.
		// Sleeping 50 ms between idles for three seconds gives those answers time to arrive.
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50))
			shadowOf(Looper.getMainLooper()).idle(); // the first requests answer
		View root = a.getWindow().getDecorView();
		System.out.println(a.getClass().getSimpleName() + ":");
		print(root);
		// The decor view's laid-out size sets the bitmap size. A zero width or height would make
		// createBitmap throw.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		File png = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png.getAbsolutePath());
	}

	/**
	 * Walks the whole tree depth first but prints only TextViews that are shown, including
	 * subclasses such as buttons. An empty text prints its hint in brackets.
	 */
	private static void print(View v) {
		if (v.isShown() && v instanceof TextView) {
			TextView t = (TextView) v;
			System.out.println("  " + (t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]"));
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
