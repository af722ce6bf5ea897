// Stand-in for TheMovieDb's v3 API (https://api.themoviedb.org/3/...): search/movie and search/tv
// (filtered by the query, paged by 20 as the API does) and tv/... (tv/{id}, tv/{id}/season/{n},
// tv/{id}/images, tv/latest and so on), answered from stubs/data/tmdb/ (search/<kind>.jsonl: one
// result object a line; tv/<path>.json, e.g. tv/<id>/season/<n>.json). Any api_key is accepted; a
// request without one is refused as the API does.

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TmdbStub implements StubServer.Handler {
	private static final String JSON = "application/json;charset=utf-8";
	private static final Pattern SEARCH = Pattern.compile("/3/search/(movie|tv)");
	/**
	 * Only tv/... paths are served from files; movie details and the API's other non-search
	 * endpoints all get error 34 here.
	 */
	private static final Pattern DETAILS = Pattern.compile("/3/(tv/[\\w/]+)");
	private static final Pattern NAME = Pattern.compile("\"(?:title|name)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
	private final Path dir;

	TmdbStub(Path dir) {
		this.dir = dir;
	}

	@Override
	public StubServer.Reply answer(StubServer.Request request) throws IOException {
		// Only the api_key query parameter is checked; TheMovieDb itself also accepts a bearer
		// token in the Authorization header, which this stub refuses.
		if (!request.query().containsKey("api_key")) {
			return error(HttpURLConnection.HTTP_UNAUTHORIZED, 7, "Invalid API key: You must be granted a valid key.");
		}
		Matcher m = SEARCH.matcher(request.path());
		if (m.matches()) {
			return search(dir.resolve("search/" + m.group(1) + ".jsonl"), request.query());
		}
		m = DETAILS.matcher(request.path());
		if (m.matches() && Files.exists(dir.resolve(m.group(1) + ".json"))) {
			return StubServer.Reply.of(HttpURLConnection.HTTP_OK, JSON, Files.readString(dir.resolve(m.group(1) + ".json")));
		}
		return error(HttpURLConnection.HTTP_NOT_FOUND, 34, "The resource you requested could not be found.");
	}

	private StubServer.Reply search(Path file, Map<String, String> query) throws IOException {
		String page = query.getOrDefault("page", "1");
		if (!page.matches("\\d{1,3}") || Integer.parseInt(page) < 1 || Integer.parseInt(page) > 500) {
			return error(HttpURLConnection.HTTP_BAD_REQUEST, 22, "Invalid page: Pages start at 1 and max at 500. They are expected to be an integer.");
		}
		String text = query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
		List<String> hits = new ArrayList<>();
		for (String line : Files.readAllLines(file)) {
			Matcher name = NAME.matcher(line);
			if (!text.isEmpty() && name.find() && name.group(1).toLowerCase(Locale.ROOT).contains(text)) {
				hits.add(line);
			}
		}
		int from = Math.min((Integer.parseInt(page) - 1) * 20, hits.size());
		return StubServer.Reply.of(HttpURLConnection.HTTP_OK, JSON, "{\"page\":" + page + ",\"results\":["
				+ String.join(",", hits.subList(from, Math.min(from + 20, hits.size()))) + "],\"total_pages\":"
				+ Math.max(1, (hits.size() + 19) / 20) + ",\"total_results\":" + hits.size() + "}");
	}

	private static StubServer.Reply error(int status, int code, String message) {
		return StubServer.Reply.of(status, JSON,
				"{\"success\":false,\"status_code\":" + code + ",\"status_message\":\"" + message + "\"}");
	}
}
