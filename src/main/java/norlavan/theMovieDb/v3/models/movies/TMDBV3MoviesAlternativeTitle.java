/*
 * One alternative title with its iso_3166_1 code and type; Jackson fills the three Strings by key
 * name and leaves missing ones null.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesAlternativeTitle {

    public String iso_3166_1;
    public String title;
    public String type;

    public TMDBV3MoviesAlternativeTitle() {

    }

}
