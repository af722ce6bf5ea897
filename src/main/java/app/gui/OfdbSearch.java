package app.gui;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Searches OFDb for a film by its title ("Titel") or its EAN ("EAN") and keeps the link of the
 * first film found.
 */
public final class OfdbSearch {
	/** The film link found ("http://www.ofdb.de/view.php?page=film&fid=..."), "" when nothing was found. */
	public String resultUrl = "";

	private final String query;
	private final String kind;
	private final String title;
	private final GUIMain main;

	public OfdbSearch(final String query, final String kind, final String title, final GUIMain main,
			final Object unused1, final Object unused2) {
		this.query = query;
		this.kind = kind;
		this.title = title;
		this.main = main;
	}

	/**
	 * Runs the search on OFDb's search page; a failed request is shown as an error.
	 */
	public void search() {
		final String page;
		try {
			// The query is trimmed and URL-encoded as UTF-8, and kind is the search category,
			// "Titel" or "EAN".
			page = MovieDataSource.fetch("https://www.ofdb.de/view.php?page=suchergebnis&Kat=" + this.kind + "&SText="
					+ URLEncoder.encode(this.query.trim(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			ErrorReporter.showError("Die OFDb-Suche nach \"" + this.title + "\" ist fehlgeschlagen:\n" + e.getMessage(),
					this.main, "OFDb-Suche fehlgeschlagen", e.getStackTrace());
			// After a failed request resultUrl stays "", which callers read as no hit.
			return;
		}
		// The first link to a film page ("...fid=123" or "film/123,Name/") is the hit.
		final Matcher link = Pattern.compile("href=\"[^\"]*(?:fid=|film/)([0-9]+)").matcher(page);
		if (link.find()) {
			// Both link forms become the view.php form, e.g. "film/123,Name/" gives "...fid=123",
			// so callers can test the prefix.
			this.resultUrl = "http://www.ofdb.de/view.php?page=film&fid=" + link.group(1);
		}
	}
}
