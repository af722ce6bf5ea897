/*
 * Jackson binding for one favorite TV show, with public fields filled from the JSON keys of the
 * same name.
 */
package norlavan.theMovieDb.v3.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3AccountFavoriteTvShow {
    public String original_name;
    public int[] genre_ids;
    public double popularity;
    public String[] origin_country;
    public int vote_count;
    public String first_air_date;
    public String backdrop_path;
    /**
     * Maps the JSON key original_language onto the field orignal_language for both reading and
     * writing; renaming the field without this annotation would change the key.
     */
    @JsonProperty("original_language")
    public String orignal_language;
    public int id;
    public double vote_average;
    public String overview;
    public String poster_path;
    public String name;
}
