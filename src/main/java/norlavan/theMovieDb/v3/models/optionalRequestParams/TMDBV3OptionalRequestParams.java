/*
 * Base for optional request settings: each instance owns one TMDBV3RequestParams made at
 * construction, and subclasses override getParameters to copy their public fields into it through
 * addParameter before returning that same object.
 */
package norlavan.theMovieDb.v3.models.optionalRequestParams;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models.params.TMDBV3RequestParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3_PARAMS;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class TMDBV3OptionalRequestParams {
    TMDBV3RequestParams params;

    public TMDBV3OptionalRequestParams(){
        params = new TMDBV3RequestParams();
    }

    public TMDBV3RequestParams getParameters(){
        return params;
    }

    protected void addParameter(TMDBV3_PARAMS paramName, Object obj){
        params.addParameter(paramName, obj);
    }

}
