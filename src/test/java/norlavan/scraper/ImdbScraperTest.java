package norlavan.scraper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.gui.Settings;
import testsupport.StandIn;

class ImdbScraperTest {

    @BeforeAll
    static void standIn() {
        StandIn.start();
    }

    /** The fields as the editor's fetchImdbData sends them, for a movie without OFDb link. */
    static HashMap<String, String> record(String imdb, String title) {
        // Every key starts as an empty string and only titel and imdb are set, so a test can see
        // which fields the scraper filled.
        HashMap<String, String> map = new HashMap<>();
        for (String key : new String[] { "titel_ofdb", "originaltitel", "originaltitel_ofdb", "regie", "genre",
                "erscheinungsjahr", "herstellungsland", "inhalt", "darsteller", "laenge", "fsk", "ofdb", "bild",
                "imdbnote", "imdbstimmen", "imdbplatz", "staffelanzahl", "episodenanzahl" }) {
            map.put(key, "");
        }
        map.put("titel", title);
        map.put("imdb", imdb);
        return map;
    }

    @Test
    void unknownIdFails() {
        HashMap<String, String> record = record("https://www.imdb.com/title/tt9999999", "Unbekannt");
        HashMap<String, String> before = new HashMap<>(record);

        ImdbScraper.fetch(record, Settings.getScraperOptions(), false, false);

        assertFalse(ImdbScraper.lastFetchSucceeded());
        // A failed fetch must leave the passed record exactly as it was, compared against the copy
        // taken before the call.
        assertEquals(before, record);
        ImdbScraper.fetchByUrl("https://www.imdb.com/title/tt9999999");
        assertFalse(ImdbScraper.lastFetchSucceeded());
    }

    @Test
    void fetchByUrlReadsTheSeriesValuesOfTheTitlePage() {
        HashMap<String, String> result = ImdbScraper.fetchByUrl("https://www.imdb.com/title/tt0903747");

        assertTrue(ImdbScraper.lastFetchSucceeded());
        assertEquals("5", result.get("staffelanzahl"));
        assertEquals("62", result.get("episodenanzahl"));
        assertEquals("58", result.get("imdbplatz"));
        assertEquals("Vince Gilligan", result.get("regie"));
        assertEquals("2008-2013", result.get("erscheinungsjahr"));
        assertEquals("49", result.get("laenge"));
        assertEquals("Krimi, Drama, Thriller", result.get("genre"));
    }

    @Test
    void fieldsNotTakenFromImdbComeBackEmpty() {
        // The change goes into a copy, so the map that Settings returned is left untouched.
        HashMap<String, Integer> options = new HashMap<>(Settings.getScraperOptions());
        options.put("genre", 0);

        HashMap<String, String> result = ImdbScraper.fetch(record("https://www.imdb.com/title/tt0111161", ""),
                options, false, false);

        // Genre was set to 0, so it stays empty, while the fields still enabled are filled from
        // the stored page.
        assertEquals("", result.get("genre"));
        assertEquals("Vereinigte Staaten", result.get("herstellungsland"));
        assertEquals("Jean-Pierre Darabont", result.get("regie"));
    }
}
