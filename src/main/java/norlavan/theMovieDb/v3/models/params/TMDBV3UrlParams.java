/*
 * Fills placeholders in a URL template, given as text or taken from an endpoint's value, with the
 * stored parameter values.
 */
package norlavan.theMovieDb.v3.models.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

import norlavan.theMovieDb.v3.request_services.TMDBV3_ENDPOINT;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3UrlParams extends TDMBV3ParamsBase {

    private String url;

    public TMDBV3UrlParams (String url){
        this.url = url;
    }

    public TMDBV3UrlParams (TMDBV3_ENDPOINT endPoint){
        this.url = endPoint.getValue();
    }

    @Override
    public String generateParamsResult() {
        // Each stored pair replaces every "{name}" in the URL, so tv_id=1399 turns "/tv/{tv_id}"
        // into "/tv/1399"; the result is kept in url, so filled placeholders stay filled on later
        // calls.
        for(Map.Entry<String, String> entry : getParameters().entrySet()){
            String find = new StringBuilder("{").append(entry.getKey()).append("}").toString();
            this.url = url.replace(find, entry.getValue());
        }
        return url;
    }
}
