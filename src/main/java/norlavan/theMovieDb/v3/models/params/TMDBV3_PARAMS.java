/*
 * Lists the request parameter names that the parameter classes use as keys; each constant carries
 * its exact query text, such as "api_key" for API_KEY, read through getValue.
 */
package norlavan.theMovieDb.v3.models.params;

public enum TMDBV3_PARAMS {
    API_KEY("api_key"),
    APPEND_TO_RESPONSE("append_to_response"),
    END_DATE("end_date"),
    FIRST_AIR_DATE_YEAR("first_air_date_year"),
    LANGUAGE("language"),
    GUEST_SESSION_ID("guest_session_id"),
    INCLUDE_ADULT("include_adult"),
    PAGE("page"),
    PRIMARY_RELEASE_YEAR("primary_release_year"),
    REGION("region"),
    QUERY("query"),
    SEASON_NUMBER("season_number"),
    SESSION_ID("session_id"),
    START_DATE("start_date"),
    SEASON_ID("season_id"),
    TV_ID("tv_id"),
    YEAR("year");

    private String value;

    TMDBV3_PARAMS(String value){
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
