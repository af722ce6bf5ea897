package norlavan.fetch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

import app.gui.ErrorReporter;
import app.gui.Settings;

/**
 * Fetches the data of a movie or series from its IMDb title page.
 *
 */
public final class ImdbFetcher extends Fetcher {

    /**
     * Fetches the data of an IMDb title page, without the credits page and the cover.
     *
     * @param site the link of the title page ("https://www.imdb.com/title/tt...")
     * @return the data in the program's field keys; empty when the page could not be read
     */
    @Override
    public HashMap<String, String> fetchPage(final String site) {
        HashMap<String, String> details = new HashMap<>();
        details.put("imdb", site);
        return fetchDetails(Site.IMDB, details, false, false, false);
    }

    /**
     * Fetches the data of the title page whose link the details hold under the site's key ("imdb").
     * Series and translations need nothing of their own: the title page holds the series values,
     * and the titles come in the language of the Accept-Language header.
     *
     * @param site the site to fetch from
     * @param details the details collected so far, with the link
     * @param isSeries whether the entry is a series
     * @param isDetails whether the cast (from the credits page) and the cover are fetched too
     * @param isTrans whether translations are requested
     * @return the data in the program's field keys ("" where the page has no value); empty when
     *         the page could not be read
     */
    @Override
    public HashMap<String, String> fetchDetails(final Site site, final HashMap<String, String> details, final boolean isSeries,
        final boolean isDetails, final boolean isTrans) {
        // The state is cleared first so a fetch whose read throws reports not ready, not the state
        // of the fetch before it.
        setReady(false);
        // The link is read under the site's name in lower case, so IMDB gives "imdb", the key that
        // fetchPage fills.
        String link = details.get(site.name().toLowerCase());
        HashMap<String, String> data = new HashMap<>();
        try {
            // Both pages are read before the first put: if either read throws, the returned map
            // stays empty.
            String page = read(link + "/");
            // Without isDetails the credits page is not read and the parsers get "" in its place.
            String credits = isDetails ? read(link + "/fullcredits") : "";
            data.put("imdb", link);
            data.put("titel", value(ImdbParser.parseTitle(page, "titel")));
            data.put("originaltitel", value(ImdbParser.parseTitle(page, "originaltitel")));
            data.put("regie", value(ImdbParser.parseDirectors(page, credits)));
            data.put("genre", value(ImdbParser.parseGenres(page)));
            data.put("erscheinungsjahr", value(ImdbParser.parseYear(page)));
            data.put("herstellungsland", value(ImdbParser.parseCountries(page)));
            data.put("laenge", value(ImdbParser.parseRuntime(page)));
            data.put("fsk", value(ImdbParser.parseContentRating(page)));
            data.put("inhalt", value(ImdbParser.parsePlot(page)));
            data.put("darsteller", value(ImdbParser.parseActors(credits)));
            // The parser gives "0" for a missing rating or rank.
            data.put("imdbnote", ImdbParser.parseRating(page, "ratingValue").replaceFirst("^0$", ""));
            data.put("imdbstimmen", ImdbParser.parseRating(page, "ratingCount").replaceFirst("^0$", ""));
            data.put("imdbplatz", ImdbParser.parseTopRank(page).replaceFirst("^0$", ""));
            data.put("staffelanzahl", ImdbParser.parseSeasonCount(page));
            data.put("episodenanzahl", ImdbParser.parseEpisodeTotal(page));
            // The cover is downloaded only with isDetails; saveCover gives "" on failure, so a
            // lost cover does not fail the fetch.
            data.put("bild", isDetails ? saveCover(value(ImdbParser.parseCover(page)), link) : "");
            // A page without a title is no title page.
            setReady(!data.get("originaltitel").equals(""));
        } catch (IOException e) {
            // The error is reported and the fetch goes on to return the map, empty here, with the
            // ready state still false.
            ErrorReporter.report("IMDb-Fehler\n" + link + "\nFehler: " + e, e.getStackTrace());
        }
        return data;
    }

    /**
     * Returns whether the last fetch read and parsed its title page.
     *
     * @return the ready state
     */
    public boolean isReady() {
        return getReady();
    }

    /**
     * Reads a page in the language of the program.
     *
     * @param link the link of the page
     * @return the page content
     * @throws IOException when the page cannot be read (also for an unknown title)
     */
    private static String read(final String link) throws IOException {
        URLConnection conn = new URL(link).openConnection();
        // The Accept-Language header decides the language of the titles; the body is always
        // decoded as UTF-8, whatever charset the response declares.
        conn.setRequestProperty(LanguageHeader.acceptLanguage, LanguageHeader.localeTag());
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Saves the cover into the folder of the movie pictures, named after the title id with
     * "_imdb_" in it (the editor tells IMDb pictures by that).
     *
     * @param cover the link of the cover, "" for none
     * @param link the link of the title page
     * @return the file name relative to the folder, "" when there is no cover or it cannot be saved
     */
    private static String saveCover(final String cover, final String link) {
        if (cover.equals("")) {
            return "";
        }
        // Example: a link ".../title/tt1234567/" with a cover ".../images/abc.jpg" gives
        // "tt1234567_imdb_abc.jpg".
        String name = link.replaceAll(".*/(tt\\d+).*", "$1") + "_imdb_" + cover.substring(cover.lastIndexOf('/') + 1);
        try (InputStream in = new URL(cover).openStream()) {
            // The folder is created when missing; an existing file of the same name is
            // overwritten, so fetching a cover again does not throw.
            Files.createDirectories(Path.of(Settings.movieDir));
            Files.copy(in, Path.of(Settings.movieDir, name), StandardCopyOption.REPLACE_EXISTING);
            return name;
        } catch (IOException e) {
            ErrorReporter.report("IMDb-Cover-Fehler\n" + cover + "\nFehler: " + e, e.getStackTrace());
            return "";
        }
    }

    /**
     * Turns the parser's error texts into an empty value.
     *
     * @param parsed the parsed value
     * @return the value, or "" when the page had none
     */
    private static String value(final String parsed) {
        // Parser texts ending in "parsing error", and "no cover available", count as no value.
        return parsed.endsWith("parsing error") || parsed.equals("no cover available") ? "" : parsed;
    }
}
