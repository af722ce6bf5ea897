/*
 * Sends TMDB v3 search requests for companies, collections, keywords, movies, multi-type results,
 * people and tv shows, and returns the list from the inherited executeMultipageRequest. Each
 * method starts from createRequestParams with the query. The movie, multi, person and tv variants
 * then add the parameters from their own optional-parameter object before the call. Each call
 * creates an anonymous TypeReference subclass that tells the base which element type to
 * deserialize. The inherited key, language and adult flag are fixed at construction.
 */
package norlavan.theMovieDb.v3.request_services;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedNameId;
import norlavan.theMovieDb.v3.models.optionalRequestParams.search.TMDBV3OptinalSearchMovieRequestParams;
import norlavan.theMovieDb.v3.models.optionalRequestParams.search.TMDBV3OptinalSearchMultiRequestParams;
import norlavan.theMovieDb.v3.models.optionalRequestParams.search.TMDBV3OptinalSearchPersonRequestParams;
import norlavan.theMovieDb.v3.models.optionalRequestParams.search.TMDBV3OptinalSearchTVRequestParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3RequestParams;
import norlavan.theMovieDb.v3.models.search.TMDBV3SearchCollection;
import norlavan.theMovieDb.v3.models.search.TMDBV3SearchCompany;
import norlavan.theMovieDb.v3.models.search.TMDBV3SearchMovie;
import norlavan.theMovieDb.v3.models.search.TMDBV3SearchMulti;
import norlavan.theMovieDb.v3.models.search.TMDBV3SearchPerson;
import norlavan.theMovieDb.v3.models.search.TMDBV3SearchTv;

/**
 * Package-private, so outside code reaches these searches through classes in this package such as
 * TMDBV3Service, which can call the protected methods because it shares the package.
 */
class TMDBV3SearchService extends RequestBaseV3 {

    /**
     * The no-argument constructor relies on RequestBaseV3 defaults for the api key and the
     * adult-content flag; the others use the given key.
     */
    TMDBV3SearchService() {
    }

    /**
     * Language is fixed at en-US and adult results are excluded; the two-argument form changes the
     * flag.
     */
    TMDBV3SearchService(String apiKey) {
        super(apiKey, "en-US", false);
    }

    TMDBV3SearchService(String apiKey, boolean includeAdult) {
        super(apiKey, "en-US", includeAdult);
    }

    protected List<TMDBV3SearchCompany> getCompanies(String searchQuery) {
        // The empty anonymous subclass keeps the generic argument at runtime, which a plain class
        // literal could not, so the base can map each result to the company model.
        return executeMultipageRequest(
                TMDBV3_ENDPOINT.SEARCH_COMPANY,
                createRequestParams(searchQuery),
                new TypeReference<TMDBV3SearchCompany>() {
                });
    }

    protected List<TMDBV3SearchCollection> getCollections(String searchQuery) {
        return executeMultipageRequest(TMDBV3_ENDPOINT.SEARCH_COLLECTION, createRequestParams(searchQuery),
                new TypeReference<TMDBV3SearchCollection>() {
                });
    }

    /**
     * Keywords are decoded into the shared name/id model rather than a search-specific one.
     */
    protected List<TMDBV3SharedNameId> getKeywords(String searchQuery) {
        return executeMultipageRequest(TMDBV3_ENDPOINT.SEARCH_KEYWORD, createRequestParams(searchQuery),
                new TypeReference<TMDBV3SharedNameId>() {
                });
    }

    protected List<TMDBV3SearchMovie> getMovies(String searchQuery, TMDBV3OptinalSearchMovieRequestParams optionalRequestParams) {
        TMDBV3RequestParams requestParams = createRequestParams(searchQuery);
        // getParameters is called only when isOptinalParameterAvailable accepts the object;
        // otherwise null is handed to addParameters in its place.
        requestParams.addParameters(isOptinalParameterAvailable(optionalRequestParams) ? optionalRequestParams.getParameters() : null);
        return executeMultipageRequest(TMDBV3_ENDPOINT.SEARCH_MOVIE,
                requestParams,
                new TypeReference<TMDBV3SearchMovie>() {
                });
    }

    protected List<TMDBV3SearchMulti> getMultis(String searchQuery, TMDBV3OptinalSearchMultiRequestParams optionalRequestParams) {
        TMDBV3RequestParams requestParams = createRequestParams(searchQuery);
        // Same merge as in getMovies, with the multi-search optional type.
        requestParams.addParameters(isOptinalParameterAvailable(optionalRequestParams) ? optionalRequestParams.getParameters() : null);
        return executeMultipageRequest(TMDBV3_ENDPOINT.SEARCH_MULTI,
                requestParams,
                new TypeReference<TMDBV3SearchMulti>() {
                });
    }

    protected List<TMDBV3SearchPerson> getPersons(String searchQuery, TMDBV3OptinalSearchPersonRequestParams optionalRequestParams) {
        TMDBV3RequestParams requestParams = createRequestParams(searchQuery);
        requestParams.addParameters(isOptinalParameterAvailable(optionalRequestParams) ? optionalRequestParams.getParameters() : null);
        return executeMultipageRequest(TMDBV3_ENDPOINT.SEARCH_PERSON,
                requestParams,
                new TypeReference<TMDBV3SearchPerson>() {
                });
    }

    protected List<TMDBV3SearchTv> getTVs(String searchQuery, TMDBV3OptinalSearchTVRequestParams optionalRequestParams) {
        TMDBV3RequestParams requestParams = createRequestParams(searchQuery);
        requestParams.addParameters(isOptinalParameterAvailable(optionalRequestParams) ? optionalRequestParams.getParameters() : null);
        return executeMultipageRequest(TMDBV3_ENDPOINT.SEARCH_TV,
                requestParams,
                new TypeReference<TMDBV3SearchTv>() {
                });
    }

}
