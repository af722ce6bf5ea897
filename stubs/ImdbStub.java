// Stand-in for IMDb (https://www.imdb.com/): the title pages /title/tt<id>/ and their credits pages
// /title/tt<id>/fullcredits, answered from stubs/data/imdb/ (tt<id>.html, tt<id>.fullcredits.html:
// trimmed pages holding only what ImdbParser reads), and the cover pictures /images/<name> from
// stubs/data/imdb/images/ (the real covers lie on another host; the data's cover links point here).
// An unknown id answers 404 as IMDb does.

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ImdbStub implements StubServer.Handler {
	private static final Pattern TITLE = Pattern.compile("/title/(tt\\d+)/(fullcredits/?)?");
	private static final Pattern IMAGE = Pattern.compile("/images/([\\w.@-]+)");
	private final Path dir;

	ImdbStub(Path dir) {
		this.dir = dir;
	}

	@Override
	public StubServer.Reply answer(StubServer.Request request) throws IOException {
		Matcher m = TITLE.matcher(request.path());
		if (m.matches()) {
			Path page = dir.resolve(m.group(1) + (m.group(2) == null ? "" : ".fullcredits") + ".html");
			if (Files.exists(page)) {
				return StubServer.Reply.of(HttpURLConnection.HTTP_OK, "text/html;charset=utf-8", Files.readString(page));
			}
		}
		m = IMAGE.matcher(request.path());
		if (m.matches() && Files.exists(dir.resolve("images").resolve(m.group(1)))) {
			return new StubServer.Reply(HttpURLConnection.HTTP_OK, "image/jpeg", Files.readAllBytes(dir.resolve("images").resolve(m.group(1))));
		}
		return StubServer.Reply.of(HttpURLConnection.HTTP_NOT_FOUND, "text/html;charset=utf-8", "<html><head><title>404 Error - IMDb</title></head></html>");
	}
}
