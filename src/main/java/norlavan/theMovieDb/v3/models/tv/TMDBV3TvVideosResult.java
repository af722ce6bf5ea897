/*
 * Jackson fills the public fields from one video entry by key name. toString joins all ten fields
 * into one brace-wrapped line.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One video of a tv show. The id is a hex string, not a number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvVideosResult {

    public String id;

    public String iso_639_1;

    public String iso_3166_1;

    public String key;

    public String name;

    public boolean official;

    public String published_at;

    public String site;

    public int size;

    public String type;

    @Override
    public String toString() {
        // Prints iso_3166_1 before iso_639_1, the reverse of their declaration order.
        return "{" + "id=" + id + ", iso_3166_1=" + iso_3166_1 + ", iso_639_1=" + iso_639_1 + ", key=" + key
                + ", name=" + name + ", official=" + official + ", published_at=" + published_at + ", site="
                + site + ", size=" + size + ", type=" + type + "}";
    }

}
