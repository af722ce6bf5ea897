/*
 * Pairs an iso_3166_1 code with a display name; both are plain Strings bound by key name.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesProductionCountry {

    public String iso_3166_1;
    public String name;

    public TMDBV3MoviesProductionCountry() {

    }

}
