/*
 * Starts the backend: a Spring web context built from this class scans the fenviLia and unnamed
 * packages and gets its SqlMapClient from sqlMapClient(). That method builds the client from the
 * classpath config and runs the schema script, then the data script, on a connection from its
 * DataSource. start puts a DispatcherServlet for the context at "/" in a Jetty server on the
 * loopback address, and main keeps the process alive until Jetty stops.
 */
package fenviLia;

import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.Statement;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

/**
 * 启动: Spring 上下文 (fenviLia 与 unnamed 的组件), DispatcherServlet 在内嵌 Jetty 中 (127.0.0.1),
 * 端口取系统属性 fenviLia.port (默认 8090); 数据库为内存 H2, 启动时建表并装入数据.
 */
@Configuration
@ComponentScan({ "fenviLia", "unnamed" })
public class FenviLiaServer {

	@Bean
	public SqlMapClient sqlMapClient() throws Exception {
		// The config is read from the classpath, so it must be packaged next to these classes.
		SqlMapClient client = SqlMapClientBuilder.buildSqlMapClient(Resources.getResourceAsReader("fenviLia/sqlMapConfig.xml"));
		// try-with-resources closes the statement and the connection once both scripts have run,
		// even if one of them fails.
		try (Connection connection = client.getDataSource().getConnection(); Statement statement = connection.createStatement()) {
			// The schema runs first because the data script fills the tables it creates; RUNSCRIPT
			// is an H2 command.
			statement.execute("RUNSCRIPT FROM 'classpath:fenviLia/schema.sql'");
			statement.execute("RUNSCRIPT FROM 'classpath:fenviLia/data.sql'");
		}
		return client;
	}

	public static Server start(int port) throws Exception {
		AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
		// The context is only registered here; DispatcherServlet refreshes it at init, and that is
		// when the scan and sqlMapClient() run.
		context.register(FenviLiaServer.class);
		ServletContextHandler handler = new ServletContextHandler();
		handler.addServlet(new ServletHolder(new DispatcherServlet(context)), "/");
		Server server = new Server(new InetSocketAddress("127.0.0.1", port));
		server.setHandler(handler);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		// Integer.getInteger falls back to 8090 when the property is missing or not a number; join
		// blocks until the server stops.
		start(Integer.getInteger("fenviLia.port", 8090)).join();
	}
}
