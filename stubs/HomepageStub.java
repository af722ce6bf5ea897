// Stand-in for the program's homepage (https://www.media-catalog.example and
// https://media-catalog.example): serves its pages (changelog.html, downloads.html with the newest
// program version, handyapp.html with the newest phone-app version, ...) as files from
// stubs/data/homepage/, the request path being the file name; an unknown path gets 404.

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.nio.file.Path;

class HomepageStub implements StubServer.Handler {
	private final Path dir;

	HomepageStub(Path dir) {
		this.dir = dir.toAbsolutePath().normalize();
	}

	@Override
	public StubServer.Reply answer(StubServer.Request request) throws IOException {
		Path file = dir.resolve(request.path().replaceFirst("^/+", "")).normalize();
		if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
			return StubServer.Reply.of(HttpURLConnection.HTTP_NOT_FOUND, "text/html;charset=utf-8", "<html><body>404 Not Found</body></html>");
		}
		return new StubServer.Reply(HttpURLConnection.HTTP_OK, "text/html;charset=utf-8", Files.readAllBytes(file));
	}
}
