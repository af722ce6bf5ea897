/*
 * Splits a movie's images into backdrops and posters, both arrays of TMDBV3MoviesImage; absent
 * arrays stay null.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesImages {

    public int id;
    public TMDBV3MoviesImage[] backdrops;
    public TMDBV3MoviesImage[] posters;

    public TMDBV3MoviesImages() {

    }

}
