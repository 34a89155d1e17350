/*
 * Stand-in for the app's content server, which can't be had here. GET /entries?column=value&...
 * answers the entries of data.tsv whose columns equal each value given (key: the title holds it);
 * /img/NAME serves an image of img/. Alone: java stubs/tsou/stub/ContentServer.java [port]
 */
package tsou.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class ContentServer {
	private static final String[] COLUMNS = {"kind", "parent", "id", "type", "typeid", "title", "logo"};
	private final Path dir;
	private final List<String[]> rows = new ArrayList<>();
	private final HttpServer server;

	/** Serves the entries of dir/data.tsv on port (0: a free one) of the loopback address. */
	public ContentServer(Path dir, int port) throws IOException {
		this.dir = dir;
		for (String line : Files.readAllLines(dir.resolve("data.tsv"), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				rows.add(line.split("\t"));
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/entries", this::entries);
		server.createContext("/img/", this::image);
		server.start();
	}

	public String address() {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void entries(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
		String[] params = query == null ? new String[0] : query.split("&");
		List<String> list = new ArrayList<>();
		for (String[] row : rows) {
			if (matches(row, params)) {
				list.add("{\"id\":" + quote(row[2]) + ",\"type\":" + quote(row[3]) + ",\"typeid\":" + quote(row[4])
						+ ",\"title\":" + quote(row[5]) + ",\"logo\":" + quote(images + row[6]) + "}");
			}
		}
		String json = "{\"list\":[" + String.join(",", list) + "]}";
		send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
	}

	private static boolean matches(String[] row, String[] params) {
		for (String param : params) {
			String[] pair = param.split("=", 2);
			String name = URLDecoder.decode(pair[0], StandardCharsets.UTF_8);
			String value = pair.length < 2 ? "" : URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
			int column = List.of(COLUMNS).indexOf(name);
			if (name.equals("key") ? !row[5].contains(value) : column < 0 || !row[column].equals(value)) {
				return false;
			}
		}
		return true;
	}

	private static String quote(String value) {
		return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	private void image(HttpExchange exchange) throws IOException {
		Path file = dir.resolve("img").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
		if (Files.isRegularFile(file)) {
			send(exchange, 200, "image/png", Files.readAllBytes(file));
		} else {
			send(exchange, 404, "text/plain", new byte[0]);
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println(new ContentServer(Paths.get("stubs"), args.length > 0 ? Integer.parseInt(args[0]) : 8080).address());
	}
}
