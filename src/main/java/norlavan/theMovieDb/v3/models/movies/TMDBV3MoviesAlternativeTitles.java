/*
 * Top-level response tying a movie id to its array of TMDBV3MoviesAlternativeTitle entries; a
 * missing titles key leaves the array null.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesAlternativeTitles {

    public int id;
    public TMDBV3MoviesAlternativeTitle[] titles;

    public TMDBV3MoviesAlternativeTitles() {

    }

}
