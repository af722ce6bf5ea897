/*
 * Names each API endpoint as a constant holding its relative path template, with placeholders in
 * braces such as {tv_id}. The TV request service builds a TMDBV3UrlParams from a constant and then
 * adds a TV_ID parameter, which supplies the value for {tv_id}.
 */
package norlavan.theMovieDb.v3.request_services;

public enum TMDBV3_ENDPOINT {
    SEARCH_COMPANY("search/company"),
    SEARCH_COLLECTION("search/collection"),
    SEARCH_KEYWORD("search/keyword"),
    SEARCH_MOVIE("search/movie"),
    SEARCH_MULTI("search/multi"),
    SEARCH_PERSON("search/person"),
    SEARCH_TV("search/tv"),
    //TV
    TV_DETAILS("tv/{tv_id}"),
    TV_ACCOUNT_STATES("tv/{tv_id}/account_states"),
    TV_AGGREGATE_CREDITS("/tv/{tv_id}/aggregate_credits"),
    TV_ALTERNATIVE_TITLES("/tv/{tv_id}/alternative_titles"),
    TV_CHANGES("/tv/{tv_id}/changes"),
    TV_CONTENT_RATINGS("/tv/{tv_id}/content_ratings"),
    TV_CREDITS("/tv/{tv_id}/credits"),
    TV_EPISODE_GROUPS("/tv/{tv_id}/episode_groups"),
    TV_EXTERNAL_IDS("/tv/{tv_id}/external_ids"),
    TV_IMAGES("/tv/{tv_id}/images"),
    TV_KEYWORDS("/tv/{tv_id}/keywords"),
    TV_RECOMMENDATIONS("/tv/{tv_id}/recommendations"),
    TV_REVIEWS("/tv/{tv_id}/reviews"),
    TV_SCREENED_THEATRICALLY("/tv/{tv_id}/screened_theatrically"),
    TV_SIMILAR("/tv/{tv_id}/similar"),
    TV_TRANSLATIONS("/tv/{tv_id}/translations"),
    TV_VIDEOS("/tv/{tv_id}/videos"),
    TV_WATCH_PROVIDERS("/tv/{tv_id}/watch/providers"),
    TV_RATING("/tv/{tv_id}/rating"),
    /**
     * The templates from here to TV_TOP_RATED hold no placeholder, so the service passes a fresh
     * TMDBV3UrlParams without adding parameters.
     */
    TV_LATEST("/tv/latest"),
    TV_AIRING_TODAY("/tv/airing_today"),
    TV_ON_THE_AIR("/tv/on_the_air"),
    TV_POPULAR("/tv/popular"),
    TV_TOP_RATED("/tv/top_rated"),
    /**
     * The season templates need {season_number} as well as {tv_id}, while TV_SEASON_CHANGES uses
     * {season_id} alone.
     */
    TV_SEASON_DETAILS("/tv/{tv_id}/season/{season_number}"),
    TV_SEASON_ACCOUNT_STATES("/tv/{tv_id}/season/{season_number}/account_states"),
    TV_SEASON_AGGREGATE_CREDITS("/tv/{tv_id}/season/{season_number}/aggregate_credits"),
    TV_SEASON_CHANGES("/tv/season/{season_id}/changes");

    private String value;

    TMDBV3_ENDPOINT(String value) {
        this.value = value;
    }

    /**
     * Returns the template exactly as declared, placeholders and any leading slash included; no
     * substitution happens here.
     */
    public final String getValue() {
        return this.value;
    }
}
