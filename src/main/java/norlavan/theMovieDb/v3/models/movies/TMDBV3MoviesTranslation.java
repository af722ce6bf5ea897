/*
 * One translation: region and language codes, names, and a nested TMDBV3MoviesTranslationsData
 * carrying the translated title, overview and homepage.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesTranslation {

    public String iso_3166_1;
    public String iso_639_1;
    public String name;
    public String english_name;
    public TMDBV3MoviesTranslationsData data;

    public TMDBV3MoviesTranslation() {

    }

}
