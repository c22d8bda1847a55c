/*
 * Runs an embedded Jetty server with the export servlet and blocks in join until the server stops.
 */
package com.soltevo.nwf.example;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/** Serves ProductListExporterServlet at /export on localhost. */
public class ExampleServer {

	public static void main(String[] args) throws Exception {
		// The port comes from the system property port, 8080 when unset.
		Server server = new Server(new InetSocketAddress("localhost", Integer.getInteger("port", 8080)));
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.addServlet(ProductListExporterServlet.class, "/export");
		server.setHandler(context);
		server.start();
		server.join();
	}
}
