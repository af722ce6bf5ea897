/*
 * Optional start and end dates for change-list requests, copied into the request parameters when
 * getParameters is called.
 */
package norlavan.theMovieDb.v3.models.optionalRequestParams._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models.optionalRequestParams.TMDBV3OptionalRequestParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3RequestParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3_PARAMS;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OptionalChangesRequestParams extends TMDBV3OptionalRequestParams {
    public String start_date;
    public String end_date;

    /**
     * Fields are read at call time, so both dates must be set before this call; each call writes
     * them into the same params object that the base class owns.
     */
    @Override
    public TMDBV3RequestParams getParameters() {
        addParameter(TMDBV3_PARAMS.START_DATE, this.start_date);
        addParameter(TMDBV3_PARAMS.END_DATE, this.end_date);
        return super.getParameters();
    }
}
