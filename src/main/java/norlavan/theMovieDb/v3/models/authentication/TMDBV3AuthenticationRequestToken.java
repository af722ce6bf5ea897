/*
 * Jackson binding for the reply that issues a request token.
 */
package norlavan.theMovieDb.v3.models.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3AuthenticationRequestToken {
    public String request_token;
    /**
     * Kept as the raw string, since no date parsing happens in this class.
     */
    public String expires_at;
    public boolean success;
}
