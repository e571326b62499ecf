/*
 * Stand-in for the challenge server, which is not part of the project: a small HTTP server on
 * 127.0.0.1 that answers ChallengeActivity's "req=challenge_list" from the data file
 * challenges.properties (the data's version, and one JSON list of challenges per lang_id).
 * A client that sends the current version gets the version alone, with no list.
 *
 * Start: java stubs/challenge/ChallengeServer.java [port] [data file]   (port 8080 by default)
 * The app reaches it through the JVM's http.proxyHost=127.0.0.1 / http.proxyPort=<port>.
 */
package challenge;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ChallengeServer {

	public static HttpServer start(int port, Path dataFile) throws IOException {
		Properties data = new Properties();
		try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
			data.load(reader);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/s", exchange -> answer(exchange, data));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, Properties data) throws IOException {
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		int status = 200;
		String version = data.getProperty("version");
		String reply;
		if (!"challenge_list".equals(query.get("req"))) {
			status = 400;
			reply = "{\"error\":\"unknown request\"}";
		} else if (version.equals(query.get("version"))) {
			reply = "{\"version\":" + version + "}";
		} else {
			String list = data.getProperty("lang." + query.get("lang_id"), data.getProperty("lang.1"));
			reply = "{\"version\":" + version + ",\"challenge_list\":" + list + "}";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path dataFile = Path.of(args.length > 1 ? args[1] : "stubs/challenge/challenges.properties");
		start(port, dataFile);
		System.out.println("Challenge server stand-in on 127.0.0.1:" + port);
	}
}
