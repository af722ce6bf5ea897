/*
 * One spoken language: an iso_639_1 code and its name, both Strings filled by matching key.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesSpokenLanguage {

    public String iso_639_1;
    public String name;

    public TMDBV3MoviesSpokenLanguage() {

    }

}
