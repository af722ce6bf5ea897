/*
 * Public entry point that builds one search, one tv and one tv-season request service from a
 * single api key and adult flag, plus an AddonsService, and forwards each public call to the
 * matching one. Most methods are single delegations. generateSeasonEpisodeFileNames is the one
 * that combines services. It reads the show's details and fetches details for each season in the
 * requested range. The addons service then turns each season into file names, which are appended
 * in the order the show lists its seasons.
 */
package norlavan.theMovieDb.v3.request_services;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import norlavan.theMovieDb.v3.addons.AddonsService;
import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedNameId;
import norlavan.theMovieDb.v3.models.optionalRequestParams.search.TMDBV3OptinalSearchMovieRequestParams;
import norlavan.theMovieDb.v3.models.optionalRequestParams.search.TMDBV3OptinalSearchMultiRequestParams;
import norlavan.theMovieDb.v3.models.optionalRequestParams.search.TMDBV3OptinalSearchPersonRequestParams;
import norlavan.theMovieDb.v3.models.optionalRequestParams.search.TMDBV3OptinalSearchTVRequestParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3ParamsAppendToRespone;
import norlavan.theMovieDb.v3.models.search.TMDBV3SearchCollection;
import norlavan.theMovieDb.v3.models.search.TMDBV3SearchCompany;
import norlavan.theMovieDb.v3.models.search.TMDBV3SearchMovie;
import norlavan.theMovieDb.v3.models.search.TMDBV3SearchMulti;
import norlavan.theMovieDb.v3.models.search.TMDBV3SearchPerson;
import norlavan.theMovieDb.v3.models.search.TMDBV3SearchTv;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvDetails;
import norlavan.theMovieDb.v3.models.tv_seasons.TMDBV3TVSeasonsDetails;

/**
 * REST API Service to work with TheMovieDB v3
 * <p>
 * Implemented:
 * - TV Details
 * - TV Season Details
 * - Search (company, collection, keyword, movie, multi, person, tv)
 * - generateSeasonEpisodeFileNames
 */
public class TMDBV3Service {

    /**
     * Set once by init from the constructor and never reassigned, so all calls share the same
     * three request services and their settings.
     */
    private TMDBV3SearchService searchService;
    private TMDBV3TVService tvService;
    private TMDBV3TVSeasonsService tvSeasonService;
    private AddonsService addonsService;

    /**
     * Constructor with given api-key
     *
     * @param apiKey
     */
    public TMDBV3Service(String apiKey, boolean includeAdult) {
        init(apiKey, includeAdult);
    }

    /**
     * Inits the service
     *
     * @param apiKey
     */
    private void init(String apiKey, boolean includeAdult) {
        // All three request services share the same key and adult-content flag, so search and tv
        // results are filtered the same way.
        searchService = new TMDBV3SearchService(apiKey, includeAdult);
        tvService = new TMDBV3TVService(apiKey, includeAdult);
        tvSeasonService = new TMDBV3TVSeasonsService(apiKey, includeAdult);
        // Created without the key or flag, unlike the three request services.
        addonsService = new AddonsService();
    }

    /**
     * Generates file-names for the seasons of the tv-show from seasonFrom to seasonTo and returns them
     *
     * @param tvId
     * @param seasonFrom
     * @param seasonTo
     * @param pattern
     */
    public List<String> generateSeasonEpisodeFileNames(int tvId, int seasonFrom, int seasonTo, String pattern) {
        List<String> result = new ArrayList<>();
        // Passing null asks for no appended data; only the seasons array and the show name are
        // read from the result.
        TMDBV3TvDetails tvDetails = getTvDetails(tvId, null);
        // Result order follows the order of tvDetails.seasons, not the numeric range.
        Arrays.asList(tvDetails.seasons).forEach(
                season -> {
                    // Both bounds are inclusive: with seasonFrom 1 and seasonTo 2, seasons 1 and 2
                    // match while a season numbered 0 is skipped; if seasonFrom exceeds seasonTo
                    // nothing matches and an empty list is returned.
                    if (seasonFrom <= season.season_number && season.season_number <= seasonTo) {
                        // One extra season-details request is made per matching season, so a wide
                        // range costs one call each.
                        TMDBV3TVSeasonsDetails tmdbV3TVSeasonsDetails = getTvSeasonDetails(tvId, season.season_number, null);
                        // The show name comes from the details fetched above, so every generated
                        // name uses the same title.
                        result.addAll(addonsService.generateSeasonEpisodeFileNames(tvDetails.name, tmdbV3TVSeasonsDetails, pattern));
                    }
                }
        );
        return result;
    }

    public TMDBV3TVSeasonsDetails getTvSeasonDetails(int tvId, int seasonNumber, TMDBV3ParamsAppendToRespone appendToRespone) {
        return tvSeasonService.getDetails(tvId, seasonNumber, appendToRespone);
    }

    public TMDBV3TvDetails getTvDetails(int tvId, TMDBV3ParamsAppendToRespone appendToRespone) {
        return tvService.getDetails(tvId, appendToRespone);
    }

    public List<TMDBV3SearchCompany> searchCompanies(String searchQuery) {
        return searchService.getCompanies(searchQuery);
    }

    public List<TMDBV3SearchCollection> searchCollections(String searchQuery) {
        return searchService.getCollections(searchQuery);
    }

    public List<TMDBV3SharedNameId> searchKeywords(String searchQuery) {
        return searchService.getKeywords(searchQuery);
    }

    /**
     * The optional parameter object goes through unchanged; the search service decides whether it
     * is used.
     */
    public List<TMDBV3SearchMovie> searchMovies(String searchQuery, TMDBV3OptinalSearchMovieRequestParams optinalParams) {
        return searchService.getMovies(searchQuery, optinalParams);
    }

    public List<TMDBV3SearchMulti> searchMultis(String searchQuery, TMDBV3OptinalSearchMultiRequestParams optinalParams) {
        return searchService.getMultis(searchQuery, optinalParams);
    }

    public List<TMDBV3SearchPerson> searchPersons(String searchQuery, TMDBV3OptinalSearchPersonRequestParams optinalParams) {
        return searchService.getPersons(searchQuery, optinalParams);
    }

    public List<TMDBV3SearchTv> searchTVs(String searchQuery, TMDBV3OptinalSearchTVRequestParams optinalParams) {
        return searchService.getTVs(searchQuery, optinalParams);
    }
}
