/*
 * Root of a release dates response: a movie id plus one TMDBV3MoviesReleaseDatesResults group for
 * each results element.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesReleaseDates {

    public int id;

    public TMDBV3MoviesReleaseDatesResults[] results;

    public TMDBV3MoviesReleaseDates() {

    }

}
