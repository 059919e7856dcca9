// Stand-in for the app's web servers (list sharing at url_home_page + api_share, and the product
// lookup at url_product_lookup): a small working replacement on a loopback port. The old
// development address, now the setting api_new_url, is not served: that post fails and is ignored.
// products.txt (beside this class, on the class path) holds the known codes, one "code<TAB>name" a line.
package org.solvavia.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

	public static final int DEFAULT_PORT = 8765;

	/** Each upload's "data" (the list as JSON), under the "lid" it was given, in arrival order. */
	public static final Map<String, String> uploads = Collections.synchronizedMap(new LinkedHashMap<String, String>());

	private static final AtomicInteger lastLid = new AtomicInteger();
	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		start(port);
		System.out.println("Stub server on http://127.0.0.1:" + port + "/");
	}

	public static void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/share", StubServer::upload);
		server.createContext("/products/", StubServer::product);
		server.start();
	}

	public static void stop() {
		server.stop(0);
		server = null;
	}

	/** POST, form field "data": keeps it and answers {"lid":"<new id>"}. */
	private static void upload(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String data = null;
		for (String pair : body.split("&")) {
			if (pair.startsWith("data=")) {
				data = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
			}
		}
		String lid = String.valueOf(lastLid.incrementAndGet());
		uploads.put(lid, data);
		answer(exchange, "{\"lid\":\"" + lid + "\"}");
	}

	/** GET /products/<code>?key=...: {"basic":{"name":"..."}} for a known code, else {"basic":{}}. */
	private static void product(HttpExchange exchange) throws IOException {
		String code = exchange.getRequestURI().getPath().substring("/products/".length());
		String name = null;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				StubServer.class.getResourceAsStream("products.txt"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] fields = line.split("\t", 2);
				if (fields.length == 2 && fields[0].equals(code)) {
					name = fields[1];
				}
			}
		}
		if (name == null) {
			answer(exchange, "{\"basic\":{}}");
		} else {
			answer(exchange, "{\"basic\":{\"name\":\"" + name.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}}");
		}
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
