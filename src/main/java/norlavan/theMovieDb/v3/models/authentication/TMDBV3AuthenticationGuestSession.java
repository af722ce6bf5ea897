package norlavan.theMovieDb.v3.models.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Field names bind by exact JSON key, so this one only fills if the payload uses this spelling.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3AuthenticationGuestSession {
    public String quest_sesssion_id;
    public String expires_at;
    public boolean success;
}
