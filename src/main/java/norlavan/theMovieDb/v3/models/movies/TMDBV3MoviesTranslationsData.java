/*
 * Translated text for one language; a missing key leaves its field null, and nothing here
 * substitutes text from another language.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesTranslationsData {

    public String title;
    public String overview;
    public String homepage;

    public TMDBV3MoviesTranslationsData() {

    }

}
