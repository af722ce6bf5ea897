/*
 * Optional adult-content and region filters for a multi search, copied into the request parameters
 * when they are requested.
 */
package norlavan.theMovieDb.v3.models.optionalRequestParams.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models.optionalRequestParams.TMDBV3OptionalRequestParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3RequestParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3_PARAMS;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3OptinalSearchMultiRequestParams extends TMDBV3OptionalRequestParams {
    public Boolean include_adult;
    public String region;

    /**
     * Adds both fields to the params object that the base class owns and returns it, so the fields
     * must be set before this call.
     */
    @Override
    public TMDBV3RequestParams getParameters(){
        addParameter(TMDBV3_PARAMS.INCLUDE_ADULT, this.include_adult);
        addParameter(TMDBV3_PARAMS.REGION, this.region);
        return super.getParameters();
    }
}
