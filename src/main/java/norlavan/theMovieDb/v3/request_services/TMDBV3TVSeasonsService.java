/*
 * Fetches TMDB v3 data about one tv season: details, account states, aggregate credits and
 * changes. The first three address a season by show id and season number through
 * generateDefaultUrlParams, while changes is keyed by a season id alone. Each call passes its url
 * parameters and a response type to an inherited execute method.
 */
package norlavan.theMovieDb.v3.request_services;

import com.fasterxml.jackson.core.type.TypeReference;

import norlavan.theMovieDb.v3.models.params.TMDBV3ParamsAppendToRespone;
import norlavan.theMovieDb.v3.models.params.TMDBV3RequestParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3UrlParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3_PARAMS;
import norlavan.theMovieDb.v3.models.tv_seasons.TMDBV3TVSeasonsAccountStates;
import norlavan.theMovieDb.v3.models.tv_seasons.TMDBV3TVSeasonsAggregateCredits;
import norlavan.theMovieDb.v3.models.tv_seasons.TMDBV3TVSeasonsChanges;
import norlavan.theMovieDb.v3.models.tv_seasons.TMDBV3TVSeasonsDetails;

class TMDBV3TVSeasonsService extends RequestBaseV3 {

    TMDBV3TVSeasonsService() {
    }

    TMDBV3TVSeasonsService(String apiKey) {
        super(apiKey, "en-US", false);
    }

    /**
     * Language stays en-US; only the key and adult flag vary.
     */
    TMDBV3TVSeasonsService(String apiKey, boolean includeAdult) {
        super(apiKey, "en-US", includeAdult);
    }

    protected TMDBV3TVSeasonsDetails getDetails(int tvId, int seasonNumber, TMDBV3ParamsAppendToRespone optionalAppendToResponse) {
        // No extra request parameters are sent; only the caller's append-to-response choice, which
        // may be null, is forwarded.
        return executeSingleRequest(generateDefaultUrlParams(tvId, seasonNumber, TMDBV3_ENDPOINT.TV_SEASON_DETAILS),
                null, optionalAppendToResponse, new TypeReference<TMDBV3TVSeasonsDetails>() {
                }
        );
    }

    protected TMDBV3TVSeasonsAccountStates getAccountState(int tvId, int seasonNumber) {
        // Uses the inherited user-specific execute method instead of executeSingleRequest, with no
        // extra request parameters.
        return executeUserSpecificSingleRequest(generateDefaultUrlParams(tvId, seasonNumber, TMDBV3_ENDPOINT.TV_SEASON_ACCOUNT_STATES),
                null, new TypeReference<TMDBV3TVSeasonsAccountStates>() {
                }
        );
    }

    protected TMDBV3TVSeasonsAggregateCredits getAggregateCredits(int tvId, int seasonNumber) {
        return executeSingleRequest(generateDefaultUrlParams(tvId, seasonNumber, TMDBV3_ENDPOINT.TV_SEASON_AGGREGATE_CREDITS),
                null, null, new TypeReference<TMDBV3TVSeasonsAggregateCredits>() {
                }
        );
    }

    protected TMDBV3TVSeasonsChanges getChanges(int tvSeasonId, TMDBV3RequestParams optionalRequestParams) {
        // Changes are keyed by season id, not show id and season number, so this builds its own
        // url parameters instead of using generateDefaultUrlParams.
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_SEASON_CHANGES);
        urlParams.addParameter(TMDBV3_PARAMS.SEASON_ID, tvSeasonId);
        return executeSingleRequest(urlParams, optionalRequestParams, null, new TypeReference<TMDBV3TVSeasonsChanges>() {
                }
        );
    }

    /**
     * Private util methods
     */

    private TMDBV3UrlParams generateDefaultUrlParams(int tvId, int seasonNumber, TMDBV3_ENDPOINT endpoint) {
        TMDBV3UrlParams result = new TMDBV3UrlParams(endpoint);
        // Both the show id and the season number are filled into the endpoint's url parameters
        // before the request is built.
        result.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        result.addParameter(TMDBV3_PARAMS.SEASON_NUMBER, seasonNumber);
        return result;
    }
}
