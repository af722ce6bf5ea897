package norlavan.theMovieDb.v3.models.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * General status properties returned by the TMDB API.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3Response {
    /**
     * Stays 0 and status_message stays null when the response holds no status keys.
     */
    public int status_code;
    public String status_message;

}
