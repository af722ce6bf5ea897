/*
 * Root of a watch providers response; results is a single object, not an array, and binds into
 * TMDBV3MoviesWatchProvidersResults.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesWatchProviders {

    public int id;
    public TMDBV3MoviesWatchProvidersResults results;

    public TMDBV3MoviesWatchProviders() {

    }

}
