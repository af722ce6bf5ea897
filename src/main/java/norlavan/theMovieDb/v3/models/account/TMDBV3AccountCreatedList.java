/*
 * Jackson binding for one list the account created, filled field by field from the matching
 * snake_case keys.
 */
package norlavan.theMovieDb.v3.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3AccountCreatedList {
    public String description;
    public int favorite_count;
    public int id;
    public int item_count;
    public String iso_639_1;
    public String list_type;
    public String name;
    /**
     * Declared as Object, so Jackson keeps whatever JSON type arrives here: null, a String or a
     * map.
     */
    public Object poster_path;
}
