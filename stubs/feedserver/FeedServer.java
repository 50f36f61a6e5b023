/*
 * Stand-in for the news sites' feed servers, which can't be reached from here. A small HTTP
 * server on 127.0.0.1 that the app reaches unchanged as its proxy (http.proxyHost=127.0.0.1,
 * http.proxyPort=its port): it answers http://HOST/PATH with the file DIR/HOST/PATH, and 404
 * otherwise; https urls are refused.
 *
 * Run: java stubs/feedserver/FeedServer.java DIR [PORT]
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class FeedServer {

	public static HttpServer start(final File dir, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(
				InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// As a proxy it gets the absolute url; anything but an http url gets no file.
				URI uri = exchange.getRequestURI();
				File file = "http".equals(uri.getScheme()) ? new File(new File(dir,
						uri.getHost()), uri.getPath()) : null;
				if (file != null && file.isFile()) {
					exchange.sendResponseHeaders(200, file.length());
					Files.copy(file.toPath(), exchange.getResponseBody());
				} else {
					// Only files placed in DIR are answered; any other url gets 404 here, where
					// the real site would serve its current feed.
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(new File(args[0]),
				args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println("Serving feeds from " + args[0] + " on 127.0.0.1:"
				+ server.getAddress().getPort());
	}
}
