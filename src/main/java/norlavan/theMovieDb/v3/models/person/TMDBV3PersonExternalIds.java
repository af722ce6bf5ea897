package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for connected IDs with
 * a TMDB person entity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonExternalIds {
    /**
     * Facebook entity ID.
     */
    public String facebook_id;
    /**
     * Freebase MID key ID.
     */
    public String freebase_mid;
    /**
     * Freebase ID.
     */
    public String freebase_id;
    /**
     * Instagram ID.
     */
    public String instagram_id;
    /**
     * IMDB ID.
     */
    public String imdb_id;
    /**
     * TVRage ID.
     */
    public String tvrage_id;
    /**
     * Twitter handle.
     */
    public String twitter_id;
    /**
     * TMDB unique ID.
     */
    public String id;
}
