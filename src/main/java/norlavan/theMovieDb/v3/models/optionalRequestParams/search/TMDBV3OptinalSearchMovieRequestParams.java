/*
 * Optional filters for a movie search: adult inclusion, region, year and primary release year,
 * held in nullable fields and handed to the request parameters on demand.
 */
package norlavan.theMovieDb.v3.models.optionalRequestParams.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models.optionalRequestParams.TMDBV3OptionalRequestParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3RequestParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3_PARAMS;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3OptinalSearchMovieRequestParams extends TMDBV3OptionalRequestParams {
    public Boolean include_adult;
    public String region;
    public Integer year;
    public Integer primary_release_year;

    /**
     * Writes all four fields into the base class's params object and returns that object; wrapper
     * types let an unset field stay null instead of becoming false or 0.
     */
    @Override
    public TMDBV3RequestParams getParameters(){
        addParameter(TMDBV3_PARAMS.INCLUDE_ADULT, this.include_adult);
        addParameter(TMDBV3_PARAMS.REGION, this.region);
        addParameter(TMDBV3_PARAMS.YEAR, this.year);
        addParameter(TMDBV3_PARAMS.PRIMARY_RELEASE_YEAR, this.primary_release_year);
        return super.getParameters();
    }
}
