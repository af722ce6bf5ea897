package norlavan.theMovieDb.v3.models.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Query parameters of a request. The result is appended directly after the path of the URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3RequestParams extends TDMBV3ParamsBase {

    public TMDBV3RequestParams(){
        super();
    }

    /**
     * Builds the query string "?k=v&k=v" with keys in alphabetical order and UTF-8 URL-encoded
     * keys and values (spaces become %20). Returns an empty string when no parameter is set.
     */
    @Override
    public String generateParamsResult() {
        StringBuilder result = new StringBuilder();
        // The copy sorts the keys, so the same parameters always give the same string; the map
        // itself is left unchanged.
        for(Map.Entry<String, String> entry : new TreeMap<>(getParameters()).entrySet()){
            // "?" goes before the first parameter only; with no parameters the result is "".
            result.append(result.length() == 0 ? "?" : "&");
            result.append(encode(entry.getKey())).append("=").append(encode(entry.getValue()));
        }
        return result.toString();
    }

    private String encode(String value){
        // URLEncoder writes spaces as "+" and a literal plus as "%2B", so only spaces turn into
        // %20. Example: {"query": "star wars", "page": "2"} gives "?page=2&query=star%20wars".
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
