package norlavan.theMovieDb.v3.request_services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import norlavan.theMovieDb.v3.models.params.TMDBV3UrlParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3_PARAMS;
import norlavan.theMovieDb.v3.models.search.TMDBV3SearchMovie;
import norlavan.theMovieDb.v3.models.search.TMDBV3SearchTv;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvDetails;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.StandIn;

/** Against the stand-in's TheMovieDb data (stubs/data/tmdb). */
class TMDBV3ServiceTest {

    private final TMDBV3Service tmdb = new TMDBV3Service(ConfigParams.getApiKey(), false);

    @BeforeAll
    static void standIn() {
        StandIn.start();
    }

    @Test
    void movieSearchReturnsTheStoredMoviesWhoseTitleHoldsTheQuery() {
        assertEquals(List.of("Der Hexer", "Neues vom Hexer"), titles(tmdb.searchMovies("hexer", null)));
        // 23 stored titles hold a "d": page 1 with 20 and page 2 with 3
        List<String> withD = titles(tmdb.searchMovies("D", null));
        assertEquals(23, new HashSet<>(withD).size());
        assertTrue(withD.stream().allMatch(title -> title.toLowerCase().contains("d")));
    }

    @Test
    void episodeFileNamesOfSeasonsOneToTwo() {
        int id = tmdb.searchTVs("filmsammler", null).get(0).id;
        // Seasons 1 and 2 are both included. %seriesname, %seasonid, %episodeid and %episodename
        // become the series name, the two-digit season and episode numbers and the episode title.
        assertEquals(List.of("Die Filmsammler - S01E01 - Der erste Fund", "Die Filmsammler - S01E02 - Staub im Regal",
                "Die Filmsammler - S01E03 - Die verlorene Rolle", "Die Filmsammler - S02E01 - Neue Regale",
                "Die Filmsammler - S02E02 - Das Finale"),
                tmdb.generateSeasonEpisodeFileNames(id, 1, 2, "%seriesname - S%seasonidE%episodeid - %episodename"));
    }

    @Test
    void showImagesWatchProvidersChangesAndLatestShowAreRead() {
        TMDBV3TVService tv = new TMDBV3TVService(ConfigParams.getApiKey());
        assertEquals(1.778, tv.getTvImages(7001).backdrops[0].aspect_ratio);
        assertEquals("Filmkiste", tv.getTvWatchProviders(7001).results.get("DE").flatrate[0].provider_name);
        assertEquals("name", tv.getTvChanges(7001, null).changes[0].key);
        assertEquals(0.6, tv.getTvLatest().popularity);
    }

    @Test
    void languageNotInTheFormXxXxIsRefused() {
        assertNull(tvDetails("de"));
        assertEquals("Die Filmsammler", tvDetails("de-DE").name);
        // a refused paged request is a failure, not an empty result
        assertNull(new RequestBaseV3("de") {
        }.executeMultipageRequest(TMDBV3_ENDPOINT.SEARCH_TV, null, new TypeReference<TMDBV3SearchTv>() {
        }));
    }

    /**
     * Builds the TV details URL for show 7001 and sends it through an empty anonymous
     * RequestBaseV3 subclass with the given language.
     */
    private static TMDBV3TvDetails tvDetails(String language) {
        TMDBV3UrlParams url = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_DETAILS);
        url.addParameter(TMDBV3_PARAMS.TV_ID, 7001);
        return new RequestBaseV3(language) {
        }.executeSingleRequest(url, null, null, new TypeReference<TMDBV3TvDetails>() {
        });
    }

    private static List<String> titles(List<TMDBV3SearchMovie> movies) {
        return movies.stream().map(movie -> movie.title).collect(Collectors.toList());
    }
}
