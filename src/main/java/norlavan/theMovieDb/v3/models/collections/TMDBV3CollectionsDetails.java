/*
 * Jackson binding for a collection's details, with its parts bound as an array of part objects.
 */
package norlavan.theMovieDb.v3.models.collections;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3CollectionsDetails {
    public int id;
    public String name;
    /**
     * Declared as Object, so a null, a String or any other JSON type binds without error.
     */
    public Object poster_path;
    public String overview;
    public String backdrop_path;
    public TMDBV3CollectionsParts[] parts;
}
