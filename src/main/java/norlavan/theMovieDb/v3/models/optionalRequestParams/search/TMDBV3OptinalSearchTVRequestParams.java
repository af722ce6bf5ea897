/*
 * Optional filters for a TV search: adult inclusion, region and first air date year, held in
 * nullable fields and handed to the request parameters on demand.
 */
package norlavan.theMovieDb.v3.models.optionalRequestParams.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models.optionalRequestParams.TMDBV3OptionalRequestParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3RequestParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3_PARAMS;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3OptinalSearchTVRequestParams extends TMDBV3OptionalRequestParams {
    public Boolean include_adult;
    public String region;
    public Integer first_air_date_year;

    /**
     * Writes the three fields into the base class's params object and returns that object; wrapper
     * types let an unset filter stay null instead of becoming false or 0.
     */
    @Override
    public TMDBV3RequestParams getParameters(){
        addParameter(TMDBV3_PARAMS.INCLUDE_ADULT, this.include_adult);
        addParameter(TMDBV3_PARAMS.REGION, this.region);
        addParameter(TMDBV3_PARAMS.FIRST_AIR_DATE_YEAR, this.first_air_date_year);
        return super.getParameters();
    }
}
