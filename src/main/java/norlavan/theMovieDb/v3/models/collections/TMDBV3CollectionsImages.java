/*
 * Jackson binding for a collection's images, split into backdrop and poster arrays of the same
 * image class.
 */
package norlavan.theMovieDb.v3.models.collections;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3CollectionsImages {
    public int id;
    public TMDBV3CollectionsImage[] backdrops;
    public TMDBV3CollectionsImage[] posters;
}
