package app.gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The data of a film as its OFDb film page gives it, under the program's field keys. The film is
 * found by its OFDb id or link, otherwise through {@link OfdbSearch} by its EAN or its title.
 */
public final class MovieDataSource {
	/**
	 * Every film link must start with this prefix: ids are appended to it, and a link from any
	 * lookup is checked against it before it is fetched.
	 */
	private static final String FILM_URL = "http://www.ofdb.de/view.php?page=film&fid=";

	/** Whether a film that cannot be loaded is shown to the user as an error (besides the exception). */
	public boolean interactive = true;

	/**
	 * Filled by load and handed out as is by getResult, so a later load changes what callers
	 * already hold.
	 */
	private final HashMap<String, String> result = new HashMap<String, String>();

	/**
	 * A source for the film of the OFDb id; kind 0 is OFDb, the only source.
	 */
	public MovieDataSource(final String id, final byte kind) {
	}

	/**
	 * A source for the film of the OFDb link.
	 */
	public MovieDataSource(final String url) {
	}

	/**
	 * Loads the film: idOrUrl is its OFDb id or link, else a title; with an EAN that is not the id,
	 * the EAN is searched first. Image links given fill only the fields the page leaves empty.
	 *
	 * @throws IOException when no film page is found
	 */
	public void load(final String idOrUrl, final String ean, final HashMap<String, String> imageUrls)
			throws IOException {
		// Null counts as empty for both the id or title and the EAN.
		final String given = idOrUrl == null ? "" : idOrUrl.trim();
		final String code = ean == null ? "" : ean.trim();
		String url = Utils.normalizeUrl(given);
		// All digits mean an OFDb id, e.g. "12345" gives FILM_URL + "12345"; digits equal to the
		// EAN are searched as an EAN instead.
		if (url.matches("[0-9]+") && !url.equals(code)) {
			url = FILM_URL + url;
		}
		// Each lookup runs only while no film link is known: the EAN first, then the title, and a
		// title equal to the EAN is not searched twice.
		if (!url.startsWith(FILM_URL) && !code.isEmpty()) {
			url = search(code, "EAN");
		}
		if (!url.startsWith(FILM_URL) && !given.isEmpty() && !given.equals(code)) {
			url = search(given, "Titel");
		}
		String page = "";
		try {
			// A search that found nothing leaves no film link, and the film ends here with the
			// not-found error.
			if (!url.startsWith(FILM_URL)) {
				throw new IOException("keine Film-Seite");
			}
			// The page is fetched over https, while the http link is what is kept under "ofdb".
			page = fetch(url.replace("http://www.", "https://www."));
		} catch (IOException e) {
			final String message = "Der Film \"" + (given.isEmpty() ? code : given)
					+ "\" wurde in der OFDb nicht gefunden.";
			if (this.interactive) {
				ErrorReporter.showError(message, null, "OFDb-Import fehlgeschlagen", e.getStackTrace());
			}
			throw new IOException(message, e);
		}
		// Every movie field starts as "", so fields the page lacks are still present.
		for (final String field : Settings.movieFields) {
			this.result.put(field, "");
		}
		this.result.put("ofdb", url);
		this.result.put("titel", first(page, "name"));
		this.result.put("titel_ofdb", first(page, "name"));
		this.result.put("originaltitel", first(page, "alternativeHeadline"));
		this.result.put("originaltitel_ofdb", first(page, "alternativeHeadline"));
		// Alternative titles are joined with "|", the other lists with ", ".
		this.result.put("alternativtitel", String.join("|", all(page, "alternateName")));
		this.result.put("erscheinungsjahr", first(page, "dateCreated"));
		this.result.put("herstellungsland", String.join(", ", all(page, "countryOfOrigin")));
		this.result.put("regie", String.join(", ", all(page, "director")));
		this.result.put("darsteller", String.join(", ", all(page, "actor")));
		this.result.put("genre", String.join(", ", all(page, "genre")));
		this.result.put("laenge", first(page, "duration"));
		this.result.put("fsk", first(page, "contentRating"));
		this.result.put("note", first(page, "ratingValue"));
		this.result.put("stimmen", first(page, "ratingCount"));
		this.result.put("platz", first(page, "position"));
		this.result.put("ean", first(page, "gtin13"));
		// Only the first IMDb title link of the page is kept.
		final Matcher imdb = Pattern.compile("href=\"([^\"]*imdb\\.com/title/tt[0-9]+[^\"]*)\"").matcher(page);
		this.result.put("imdb", imdb.find() ? Utils.normalizeUrl(imdb.group(1)) : "");
		if (imageUrls != null) {
			for (final String key : imageUrls.keySet()) {
				// An image link only fills a key that is missing or empty, so page values win;
				// keys outside the movie fields are added as well.
				if (this.result.getOrDefault(key, "").equals("")) {
					this.result.put(key, imageUrls.get(key));
				}
			}
		}
	}

	/**
	 * The film's values by field key; every movie field is there ("" when the page has none).
	 */
	public HashMap<String, String> getResult() {
		return this.result;
	}

	/**
	 * The first hit's film link, or "" when nothing was found or the request failed.
	 */
	private String search(final String query, final String kind) {
		final OfdbSearch search = new OfdbSearch(query, kind, query, null, null, null);
		search.search();
		return search.resultUrl;
	}

	/** The page at the address, its lines ended by newlines. */
	static String fetch(final String url) throws IOException {
		final StringBuilder page = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(Utils.openConnection(url).getInputStream(), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				page.append(line).append('\n');
			}
		}
		return page.toString();
	}

	/** The texts of the page's elements of the itemprop (their tags and entities removed). */
	private static List<String> all(final String page, final String name) {
		final List<String> values = new ArrayList<String>();
		// The value runs up to the first "</" after the opening tag on the same line, since "."
		// matches no line end; inner tags are stripped afterwards.
		final Matcher matcher = Pattern.compile("itemprop=\"" + name + "\"[^>]*>(.*?)</").matcher(page);
		while (matcher.find()) {
			values.add(Utils.cleanText(matcher.group(1).replaceAll("<[^>]*>", "")));
		}
		return values;
	}

	/**
	 * The first value of the itemprop, or "" when the page has none.
	 */
	private static String first(final String page, final String name) {
		final List<String> values = all(page, name);
		return values.isEmpty() ? "" : values.get(0);
	}
}
