/*
 * Groups release entries under one iso_3166_1 code, nesting TMDBV3MoviesReleaseDateItem records in
 * release_dates.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesReleaseDatesResults {

    public String iso_3166_1;
    public TMDBV3MoviesReleaseDateItem[] release_dates;

    public TMDBV3MoviesReleaseDatesResults() {

    }

}
