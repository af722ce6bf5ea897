package norlavan.scraper;

import java.util.HashMap;

import norlavan.fetch.ImdbFetcher;
import norlavan.fetch.Site;

/**
 * Fetches the data of a movie from IMDb into the program's field keys.
 *
 */
public final class ImdbScraper {

    /**
     * Whether the last fetch read and parsed its IMDb page.
     */
    private static boolean succeeded;

    /**
     * Fetches the data of the IMDb title page at the given link (without cast and cover).
     *
     * @param imdbUrl the link of the IMDb title page
     * @return the fetched data, "" where the page has no value
     */
    public static HashMap<String, String> fetchByUrl(final String imdbUrl) {
        ImdbFetcher fetcher = new ImdbFetcher();
        HashMap<String, String> data = fetcher.fetchPage(imdbUrl);
        // The state is taken right after the fetch, so lastFetchSucceeded always reports the most
        // recent call.
        succeeded = fetcher.isReady();
        return data;
    }

    /**
     * Fetches the IMDb data of a movie record, with cast and cover.
     *
     * @param record the fields of the movie, with the IMDb link ("imdb")
     * @param options per field: 1 takes the field from IMDb
     * @param isSeries whether the entry is a series
     * @param isTrans whether translations are requested
     * @return every key of the record with the value taken from IMDb, "" where none is taken
     */
    public static HashMap<String, String> fetch(final HashMap<String, String> record, final HashMap<String, Integer> options,
        final boolean isSeries, final boolean isTrans) {
        ImdbFetcher fetcher = new ImdbFetcher();
        // With isDetails true, cast and cover are always fetched, and the cover file is saved even
        // when "bild" is not taken.
        HashMap<String, String> data = fetcher.fetchDetails(Site.IMDB, record, isSeries, true, isTrans);
        succeeded = fetcher.isReady();
        HashMap<String, String> result = new HashMap<>();
        // Every key of the record starts as "", so keys that are not fetched or not taken stay
        // empty.
        for (String key : record.keySet()) {
            result.put(key, "");
        }
        data.forEach((key, value) -> {
            // A missing option is null and is not taken. Example: {"titel": 1, "genre": 0} takes
            // titel, and genre stays "".
            if (Integer.valueOf(1).equals(options.get(key))) {
                result.put(key, value);
            }
        });
        return result;
    }

    /**
     * Returns whether the last fetch read and parsed its IMDb page.
     *
     * @return false when the page could not be fetched or holds no title (unknown id)
     */
    public static boolean lastFetchSucceeded() {
        return succeeded;
    }
}
