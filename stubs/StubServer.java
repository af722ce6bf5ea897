// Stand-in for the outside web services the program calls (TheMovieDb's API, the program's
// homepage, OFDb and IMDb), which cannot be reached from this machine. It is an HTTP
// proxy on 127.0.0.1: plain-http requests come with absolute URIs, https comes as CONNECT and is
// served with TLS by this process itself (key from -Djavax.net.ssl.keyStore, made by start.sh).
// Each request goes by its host to one handler class, which answers from stubs/data/<service>/.

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class StubServer {

	/** One request as the stood-in service sees it; path without query, query already decoded. */
	record Request(String method, String host, String path, Map<String, String> query, String body) {
	}

	record Reply(int status, String type, byte[] body) {
		static Reply of(int status, String type, String body) {
			return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
		}
	}

	interface Handler {
		Reply answer(Request request) throws IOException;
	}

	private static final Map<String, Handler> HANDLERS = new HashMap<>();

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path data = Path.of(args[1]);
		HANDLERS.put("api.themoviedb.org", new TmdbStub(data.resolve("tmdb")));
		HANDLERS.put("www.media-catalog.example", new HomepageStub(data.resolve("homepage")));
		HANDLERS.put("media-catalog.example", new HomepageStub(data.resolve("homepage")));
		HANDLERS.put("www.imdb.com", new ImdbStub(data.resolve("imdb")));
		HANDLERS.put("www.ofdb.de", new OfdbStub(data.resolve("ofdb")));

		ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		System.out.println("stand-in listening on 127.0.0.1:" + port);
		while (true) {
			Socket socket = server.accept();
			new Thread(() -> serve(socket)).start();
		}
	}

	private static void serve(Socket socket) {
		try (Socket s = socket) {
			s.setSoTimeout(15000);
			String[] line = readLine(s.getInputStream()).split(" ");
			Map<String, String> headers = readHeaders(s.getInputStream());
			if (line[0].equals("CONNECT")) {
				String host = line[1].substring(0, line[1].lastIndexOf(':'));
				s.getOutputStream().write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(s, host, 443, true);
				tls.setUseClientMode(false);
				try (tls) {
					line = readLine(tls.getInputStream()).split(" ");
					headers = readHeaders(tls.getInputStream());
					handle(line, headers, host, tls.getInputStream(), tls.getOutputStream());
				}
			} else {
				handle(line, headers, null, s.getInputStream(), s.getOutputStream());
			}
		} catch (Exception e) {
			System.out.println("stand-in: " + e);
		}
	}

	private static void handle(String[] line, Map<String, String> headers, String host, InputStream in, OutputStream out)
			throws IOException {
		URI uri = URI.create(line[1]);
		if (uri.getHost() != null) {
			host = uri.getHost();
		} else if (host == null) {
			host = headers.getOrDefault("host", "").replaceFirst(":\\d+$", "");
		}
		// Only a Content-Length body is read; a chunked request body, which HTTP/1.1 servers must
		// accept, is neither decoded nor consumed here.
		String body = new String(in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0"))),
				StandardCharsets.UTF_8);
		Request request = new Request(line[0], host, uri.getPath(), params(uri.getRawQuery()), body);
		Handler handler = HANDLERS.get(host.toLowerCase(Locale.ROOT));
		Reply reply;
		try {
			// A host with no handler gets 502 here, where a real proxy would forward the request
			// to that host.
			reply = handler == null ? Reply.of(HttpURLConnection.HTTP_BAD_GATEWAY, "text/plain", "no stand-in for " + host) : handler.answer(request);
		} catch (Exception e) {
			reply = Reply.of(HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e));
		}
		System.out.println(line[0] + " " + host + uri.getRawPath() + " -> " + reply.status());
		out.write(("HTTP/1.1 " + reply.status() + " X\r\nContent-Type: " + reply.type() + "\r\nContent-Length: "
				+ reply.body().length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
		out.write(reply.body());
		out.flush();
	}

	/** Decodes "a=1&b=x%20y" (a query or a form body) into a map. */
	static Map<String, String> params(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw != null && !raw.isEmpty()) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	private static Map<String, String> readHeaders(InputStream in) throws IOException {
		Map<String, String> headers = new HashMap<>();
		for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
			int colon = h.indexOf(':');
			headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
		}
		return headers;
	}

	/** Reads one CRLF line byte by byte, so nothing past it is taken from the stream (TLS follows CONNECT). */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b = in.read(); b != '\n'; b = in.read()) {
			if (b < 0) {
				throw new IOException("connection closed");
			}
			if (b != '\r') {
				line.write(b);
			}
		}
		return line.toString(StandardCharsets.ISO_8859_1);
	}
}
