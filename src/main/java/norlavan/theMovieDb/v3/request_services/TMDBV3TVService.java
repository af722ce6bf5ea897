package norlavan.theMovieDb.v3.request_services;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Arrays;
import java.util.List;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedIdResults;
import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedKeywords;
import norlavan.theMovieDb.v3.models.optionalRequestParams._shared.OptionalChangesRequestParams;
import norlavan.theMovieDb.v3.models.optionalRequestParams.tv.TMDBV3OptinalTVFilterRequestParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3ParamsAppendToRespone;
import norlavan.theMovieDb.v3.models.params.TMDBV3UrlParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3_PARAMS;
import norlavan.theMovieDb.v3.models.responses.TMDBV3ExtendedResponse;
import norlavan.theMovieDb.v3.models.responses.TMDBV3Response;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvAccountStates;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvAggregateCredits;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvAiringToday;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvAlternativeTitles;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvChanges;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvContentRatings;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvCredits;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvDetails;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvEpisodeGroups;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvExternalIds;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvImages;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvLatest;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvOnTheAir;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvPopular;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvRecommendations;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvReview;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvScreenedTheatrically;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvSimilarShow;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvTopRated;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvTranslations;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvVideos;
import norlavan.theMovieDb.v3.models.tv.TMDBV3TvWatchProviders;

/**
 * Request service for the TV endpoints. Each call fills the endpoint path template, picks the
 * Jackson target type and hands both to the shared executors in RequestBaseV3. The type argument
 * of the TypeReference sets the type of the result.
 */
class TMDBV3TVService extends RequestBaseV3 {
    /**
     * Passes straight to the base class, which sets up how requests are authenticated.
     */
    TMDBV3TVService() {
        super();
    }

    TMDBV3TVService(String apiKey) {
        super(apiKey, "en-US", false);
    }

    /**
     * includeAdult goes to the base class unchanged, which sends it as include_adult with every
     * request; user-specific calls such as getAccountState go through a separate executor.
     */
    TMDBV3TVService(String apiKey, boolean includeAdult) {
        super(apiKey, "en-US", includeAdult);
    }

    /**
     * <p>
     * Get the primary TV show details by id.
     *
     * @param tvId an id of a tv show
     * @param appendToResponse optional param for "combining" respones
     * @return TMDBV3TvDetails with the details of the tv show
     */
    protected TMDBV3TvDetails getDetails(
            final int tvId,
            final TMDBV3ParamsAppendToRespone appendToResponse) {
        // Every per-show endpoint has a {tv_id} placeholder in its path, so TV_ID must be added
        // before executing or the template stays unfilled.
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_DETAILS);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        // The anonymous subclass keeps the generic type at runtime so Jackson can bind the JSON
        // body to TMDBV3TvDetails. A plain class literal could not carry a parameterized type.
        final TypeReference<TMDBV3TvDetails> typeReference = new TypeReference<TMDBV3TvDetails>() {
        };
        // This is the only method that forwards appendToResponse; every other single request
        // passes null in that slot.
        return this.executeSingleRequest(urlParams, null,
                appendToResponse, typeReference);
    }

    /**
     * <p>
     * Get whether or not the TV show has been rated or added to a account watchlist.
     * This is a user specific request.
     *
     * @param tvId an id of a TV show
     * @return a #TMDBV3TvAccountStates object
     */
    protected TMDBV3TvAccountStates getAccountState(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_ACCOUNT_STATES);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        final TypeReference<TMDBV3TvAccountStates> accountStatesTypeReference = new TypeReference<TMDBV3TvAccountStates>() {
        };

        // Uses the user-specific executor rather than executeSingleRequest, because account states
        // depend on the account behind the request. There is no appendToResponse slot in this
        // call.
        return this.executeUserSpecificSingleRequest(urlParams, null,
                accountStatesTypeReference);
    }

    /**
     * <p>
     *  Get the aggregate credits for a TV show.
     *
     *  @param tvId an id of a tv show
     */
    protected TMDBV3TvAggregateCredits getAggregateCredits(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_AGGREGATE_CREDITS);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        final TypeReference<TMDBV3TvAggregateCredits> aggregateCreditsTypeReference = new TypeReference<TMDBV3TvAggregateCredits>() {
        };

        return this.executeSingleRequest(urlParams, null,
                null, aggregateCreditsTypeReference);
    }

    /**
     * <p>
     * Get the alternative titles for a show by a given id
     *
     * @param tvId an id of a tv show
     */
    protected List<TMDBV3TvAlternativeTitles> getTvAlternativeTitles(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_ALTERNATIVE_TITLES);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        // The body is a wrapper holding an id and a results array, so the TypeReference names the
        // wrapper and not the element type.
        final TypeReference<TMDBV3SharedIdResults<TMDBV3TvAlternativeTitles>> tvAlternativeTitlesTypeReference = new TypeReference<TMDBV3SharedIdResults<TMDBV3TvAlternativeTitles>>() {
        };

        TMDBV3SharedIdResults<TMDBV3TvAlternativeTitles> r = this.executeSingleRequest(urlParams, null,
                null, tvAlternativeTitlesTypeReference);

        // Arrays.asList returns a fixed-size list backed by r.results, so add or remove on it
        // throws UnsupportedOperationException. A null results array makes this call throw a
        // NullPointerException.
        return Arrays.asList(r.results);
    }

    /**
     * <p>
     * Get the changes for a TV show.
     *
     *  @param tvId an id of a tv show
     *  @param optionalChangesRequestParams optional request parameters for modify the data returned
     */
    protected TMDBV3TvChanges getTvChanges(
            final int tvId,
            final OptionalChangesRequestParams optionalChangesRequestParams) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_CHANGES);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        final TypeReference<TMDBV3TvChanges> changesTvTypeReference = new TypeReference<TMDBV3TvChanges>() {};

        // Optional parameters are sent only when isOptinalParameterAvailable accepts them;
        // otherwise null is passed and no extra query parameters are added. The body is one
        // object holding the changes array, as the TypeReference names it.
        return this.executeSingleRequest(urlParams,
                this.isOptinalParameterAvailable(optionalChangesRequestParams) ? optionalChangesRequestParams.getParameters() : null,
                null, changesTvTypeReference);
    }

    /**
     * <p>
     *  Get the content ratings for a TV Series.
     *
     *  @param tvId an id of a tv show
     */
    protected TMDBV3TvContentRatings getTvContentRatings(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_CONTENT_RATINGS);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        final TypeReference<TMDBV3TvContentRatings> contentRatingsTypeReference = new TypeReference<TMDBV3TvContentRatings>() {};

        return this.executeSingleRequest(urlParams, null,
                null, contentRatingsTypeReference);
    }

    /**
     * <p>
     * Get the cast and crew information for a TV Series.
     *
     * @param tvId an id of a tv show
     * @return TMDBV3TvCredits
     */
    protected TMDBV3TvCredits getTvCredits(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_CREDITS);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        final TypeReference<TMDBV3TvCredits> tvCreditsTypeReference = new TypeReference<TMDBV3TvCredits>() {};

        return this.executeSingleRequest(urlParams, null,
                null, tvCreditsTypeReference);
    }

    /**
     * <p>
     * Get all of the episode groups that have been created for a TV show.
     *
     * @param tvId an id of a tv show
     */
    protected TMDBV3TvEpisodeGroups getTvEpisodeGroups(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_EPISODE_GROUPS);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        final TypeReference<TMDBV3TvEpisodeGroups> tvEpisodeGroupsTypeReference = new TypeReference<TMDBV3TvEpisodeGroups>() {};

        return this.executeSingleRequest(urlParams, null,
                null, tvEpisodeGroupsTypeReference);
    }

    /**
     * <p>
     * Get the external ids for a TV show.
     *
     * @param tvId an id of a tv show
     */
    protected TMDBV3TvExternalIds getTvExternalIds(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_EXTERNAL_IDS);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        final TypeReference<TMDBV3TvExternalIds> tvExternalIdsTypeReference = new TypeReference<TMDBV3TvExternalIds>() {};

        return this.executeSingleRequest(urlParams, null,
                null, tvExternalIdsTypeReference);
    }

    /**
     * <p>
     * Get the images for a TV show.
     *
     * @param tvId an id of a tv show
     */
    protected TMDBV3TvImages getTvImages(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_IMAGES);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        final TypeReference<TMDBV3TvImages> tvImagesTypeReference = new TypeReference<TMDBV3TvImages>() {};

        return this.executeSingleRequest(urlParams, null,
                null, tvImagesTypeReference);
    }

    /**
     * <p>
     * Get the keywords that have been added to a TV show.
     *
     * @param tvId an id of a tv show
     */
    protected TMDBV3SharedKeywords getTVKeywords(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_KEYWORDS);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        final TypeReference<TMDBV3SharedKeywords> tvKeywordsTypeReferences = new TypeReference<TMDBV3SharedKeywords>() {};

        return this.executeSingleRequest(urlParams, null,
                null, tvKeywordsTypeReferences);
    }

    /**
     * <p>
     *  Get the list of TV show recommendations for this item.
     *
     * @param tvId an id of a tv show
     */
    protected List<TMDBV3TvRecommendations> getTVRecommendations(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_RECOMMENDATIONS);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        // For multipage requests the TypeReference names the element type, not a List. The
        // executor builds the list across pages.
        final TypeReference<TMDBV3TvRecommendations> tvRecommendationsTypeReference = new TypeReference<TMDBV3TvRecommendations>() {};

        return this.executeMultipageRequest(urlParams, null, tvRecommendationsTypeReference);
    }

    /**
     * <p>
     * Get the reviews for a TV show.
     *
     * @param tvId an id of a tv show
     */
    protected List<TMDBV3TvReview> getTVReviews(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_REVIEWS);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        final TypeReference<TMDBV3TvReview> tvReviewTypeReference = new TypeReference<TMDBV3TvReview>() {};

        // Same multipage contract as recommendations: the element type goes in and a list comes
        // out.
        return this.executeMultipageRequest(urlParams, null, tvReviewTypeReference);
    }

    /**
     * <p>
     *  Get a list of seasons or episodes that have been screened in a film festival or theatre.
     *
     *  @param tvId an id of a tv show
     */
    protected List<TMDBV3TvScreenedTheatrically> getScreenedTheatrically(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_SCREENED_THEATRICALLY);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        // Same wrapper shape as alternative titles: an id plus a results array unwrapped into a
        // list.
        final TypeReference<TMDBV3SharedIdResults<TMDBV3TvScreenedTheatrically>> tvScreenedTheatricallyTypeReference = new TypeReference<TMDBV3SharedIdResults<TMDBV3TvScreenedTheatrically>>() {};

        TMDBV3SharedIdResults<TMDBV3TvScreenedTheatrically> r =
                                                                 this.executeSingleRequest(urlParams, null,
                                                                 null, tvScreenedTheatricallyTypeReference);

        // A fixed-size view like the one in getTvAlternativeTitles; callers must copy it before
        // changing its size.
        return Arrays.asList(r.results);
    }

    /**
     * <p>
     * Get a list of similar TV shows.
     *
     * @param tvId an id of a tv show
     */
    protected List<TMDBV3TvSimilarShow> getTVSimilarShows(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_SIMILAR);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        final TypeReference<TMDBV3TvSimilarShow> tvSimilarShowTypeReference = new TypeReference<TMDBV3TvSimilarShow>() {};

        return this.executeMultipageRequest(urlParams, null, tvSimilarShowTypeReference);
    }

    /**
     * <p>
     * Get the translations for a TV show.
     *
     * @param tvId an id of a tv show
     */
    protected TMDBV3TvTranslations getTvTranslations(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_TRANSLATIONS);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        final TypeReference<TMDBV3TvTranslations> tvTranslationsTypeReference = new TypeReference<TMDBV3TvTranslations>() {};

        return this.executeSingleRequest(urlParams, null,
                null, tvTranslationsTypeReference);
    }

    /**
     * <p>
     * Get the videos that have been added to a TV show.
     *
     * @param tvId an id of a tv show
     */
    protected TMDBV3TvVideos getTvVideos(
            final int tvId,
            final TMDBV3OptinalTVFilterRequestParams tvOptinalParams) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_VIDEOS);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        final TypeReference<TMDBV3TvVideos> tvVideosTypeReferences = new TypeReference<TMDBV3TvVideos>() {};

        // The filter params follow the same rule as getTvChanges: they are forwarded only if
        // available, else null.
        return this.executeSingleRequest(urlParams,
                this.isOptinalParameterAvailable(tvOptinalParams) ? tvOptinalParams.getParameters() : null,
                null, tvVideosTypeReferences);
    }

    /**
     * <p>
     * Get a list of the availabilities per country by provider.
     *
     * @param tvId an id of a tv show
     */
    protected TMDBV3TvWatchProviders getTvWatchProviders(final int tvId) {
        TMDBV3UrlParams urlParams = new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_WATCH_PROVIDERS);
        urlParams.addParameter(TMDBV3_PARAMS.TV_ID, tvId);
        final TypeReference<TMDBV3TvWatchProviders> tvWatchProvidersTypeReference = new TypeReference<TMDBV3TvWatchProviders>() {};

        return this.executeSingleRequest(urlParams, null,
                null, tvWatchProvidersTypeReference);
    }

    /**
     * <p>
     *  Rating a TV show is not supported; always throws an UnsupportedOperationException.
     *
     * @param tvId an id of a tv show
     * @param rating representation of a rating
     */
    protected TMDBV3ExtendedResponse postTVRating(final int tvId, final double rating) {
        // Always throws, so callers cannot send a rating through this service; rating is a write
        // call and the rest of this class only reads.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     *  Deleting a TV show rating is not supported; always throws an UnsupportedOperationException.
     *
     *  @param tvId an id of a tv show
     */
    protected TMDBV3Response deleteTVRating(final int tvId) {
        // Always throws, matching postTVRating.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     *  Get the most newly created TV show.
     */
    protected TMDBV3TvLatest getTvLatest() {
        final TypeReference<TMDBV3TvLatest> tvLatestTypeReference = new TypeReference<TMDBV3TvLatest>() {};

        // No TV_ID is added here because the latest-show path has no {tv_id} placeholder.
        return this.executeSingleRequest(
                                new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_LATEST), // urlParams
                                null, // requestParams
                                null, // append to request
                                tvLatestTypeReference
        );
    }

    /**
     * <p>
     *  Get a list of TV shows that are airing today.
     */
    protected List<TMDBV3TvAiringToday> getTvAiringToday() {
        final TypeReference<TMDBV3TvAiringToday> tvAiringTodayTypeReference = new TypeReference<TMDBV3TvAiringToday>() {};

        // The list endpoints take no id and no extra params; only the endpoint and the element
        // type differ between these four methods.
        return this.executeMultipageRequest(
                new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_AIRING_TODAY),
                null, tvAiringTodayTypeReference
        );
    }

    /**
     * <p>
     *  Get a list of shows that are currently on the air.
     */
    protected List<TMDBV3TvOnTheAir> getTvOnTheAir() {
        final TypeReference<TMDBV3TvOnTheAir> tvOnTheAirTypeReference = new TypeReference<TMDBV3TvOnTheAir>() {};

        return this.executeMultipageRequest(
                new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_ON_THE_AIR),
                null,
                tvOnTheAirTypeReference
        );
    }

    /**
     * <p>
     *  Get a list of the current popular TV shows on TMDB.
     */
    protected List<TMDBV3TvPopular> getTvPopularTvShows() {
        final TypeReference<TMDBV3TvPopular> tvPopularTypeReference = new TypeReference<TMDBV3TvPopular>() {};

        return this.executeMultipageRequest(
                new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_POPULAR),
                null,
                tvPopularTypeReference
        );
    }

    /**
     * <p>
     *  Get a list of the top rated TV shows on TMDB.
     */
    protected List<TMDBV3TvTopRated> getTvTopRated() {
        final TypeReference<TMDBV3TvTopRated> tvTopRatedTypeReference = new TypeReference<TMDBV3TvTopRated>() {};

        return this.executeMultipageRequest(
                new TMDBV3UrlParams(TMDBV3_ENDPOINT.TV_TOP_RATED),
                null,
                tvTopRatedTypeReference
        );
    }
}
