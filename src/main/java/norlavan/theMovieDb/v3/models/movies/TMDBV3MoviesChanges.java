/*
 * Root of a movie changes response; Jackson fills changes with TMDBV3MoviesChange groups, or
 * leaves it null if the key is absent.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesChanges {

    public TMDBV3MoviesChange[] changes;

    public TMDBV3MoviesChanges() {

    }

}
