/*
 * Holds one show's external ids; most are Strings, but tvdb_id and tvrage_id are ints, so an
 * absent value reads as 0, not null.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvExternalIds {

    public String facebook_id;

    public String freebase_id;

    public String freebase_mid;

    public int id;

    public String imdb_id;

    public String instagram_id;

    public int tvdb_id;

    public int tvrage_id;

    public String twitter_id;

}
