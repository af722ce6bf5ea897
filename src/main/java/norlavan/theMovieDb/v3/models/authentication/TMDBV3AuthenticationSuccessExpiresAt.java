/*
 * Jackson binding for a reply that carries only a success flag and an expiry string.
 */
package norlavan.theMovieDb.v3.models.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3AuthenticationSuccessExpiresAt {
    public boolean success;
    public String expires_at;
}
