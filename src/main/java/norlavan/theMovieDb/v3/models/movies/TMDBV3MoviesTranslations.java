/*
 * Root of a translations response: a movie id with its array of TMDBV3MoviesTranslation entries.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesTranslations {

    public int id;
    public TMDBV3MoviesTranslation[] translations;

    public TMDBV3MoviesTranslations() {

    }

}
