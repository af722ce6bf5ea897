/*
 * Jackson binding for the reply that creates a guest session.
 */
package norlavan.theMovieDb.v3.models.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3AuthenticationGuestSession {
    public String guest_session_id;
    /**
     * Kept as the raw string, since no date parsing happens in this class.
     */
    public String expires_at;
    public boolean success;
}
