// Stand-in for OFDb, the German online film database (http(s)://www.ofdb.de): the film
// page (/view.php?page=film&fid=<id>, also /film/<id>,<name>/), the plot page
// (/film/<id>,<name>/plot/) and the search (/view.php?page=suchergebnis&Kat=EAN|Titel&SText=<text>),
// answered from stubs/data/ofdb/ (film/<id>.html, plot/<id>.html). The search lists every film page
// whose EAN (itemprop="gtin13") is the text asked, or whose title (itemprop="name") contains it; an
// unknown film gets OFDb's 404 page.

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

class OfdbStub implements StubServer.Handler {
	private static final String HTML = "text/html;charset=utf-8";
	private static final Pattern FILM = Pattern.compile("/film/(\\d+)(?:,[^/]*)?/(plot/)?");
	private static final Pattern TITLE = Pattern.compile("itemprop=\"name\">([^<]*)<");
	private final Path dir;

	OfdbStub(Path dir) {
		this.dir = dir;
	}

	@Override
	public StubServer.Reply answer(StubServer.Request request) throws IOException {
		String page = request.query().getOrDefault("page", "");
		if (request.path().equals("/view.php") && page.equals("film")) {
			return file("film", request.query().getOrDefault("fid", ""));
		}
		if (request.path().equals("/view.php") && page.equals("suchergebnis")) {
			return search(request.query().getOrDefault("Kat", "All"), request.query().getOrDefault("SText", "").trim());
		}
		Matcher m = FILM.matcher(request.path());
		if (m.matches()) {
			return file(m.group(2) == null ? "film" : "plot", m.group(1));
		}
		return notFound();
	}

	private StubServer.Reply file(String kind, String id) throws IOException {
		Path file = dir.resolve(kind).resolve(id + ".html");
		if (!id.matches("\\d+") || !Files.isRegularFile(file)) {
			return notFound();
		}
		return new StubServer.Reply(HttpURLConnection.HTTP_OK, HTML, Files.readAllBytes(file));
	}

	private StubServer.Reply search(String kind, String text) throws IOException {
		StringBuilder hits = new StringBuilder();
		try (Stream<Path> films = Files.list(dir.resolve("film"))) {
			for (Path film : films.sorted().toList()) {
				String html = Files.readString(film);
				Matcher title = TITLE.matcher(html);
				String name = title.find() ? title.group(1) : "";
				boolean hit = switch (kind) {
				case "EAN" -> html.contains("itemprop=\"gtin13\">" + text + "<");
				case "Titel" -> name.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
				// Any other category, including the default All, finds nothing here, whereas
				// OFDb's own search also offers other categories such as persons.
				default -> false;
				};
				if (hit && !text.isEmpty()) {
					String id = film.getFileName().toString().replace(".html", "");
					hits.append("<tr><td><a href=\"film/").append(id).append(',').append(name.replaceAll("\\W+", "-"))
							.append("/\">").append(name).append("</a></td></tr>\n");
				}
			}
		}
		return StubServer.Reply.of(HttpURLConnection.HTTP_OK, HTML, "<html><head><meta charset=\"utf-8\"><title>OFDb - Suchergebnis</title></head>"
				+ "<body><h2>Suchergebnis</h2>\n" + (hits.length() == 0 ? "<p>Keine Treffer</p>\n" : "<table>\n" + hits + "</table>\n")
				+ "</body></html>");
	}

	private static StubServer.Reply notFound() {
		return StubServer.Reply.of(HttpURLConnection.HTTP_NOT_FOUND, HTML, "<html><body><h1>404 - Seite nicht gefunden</h1></body></html>");
	}
}
