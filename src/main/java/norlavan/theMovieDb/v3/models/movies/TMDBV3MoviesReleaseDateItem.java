/*
 * One release entry inside a per-country group; type is a String here, so Jackson keeps a numeric
 * JSON value as text.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesReleaseDateItem {

    public String certification;
    public String iso_639_1;
    public String release_date;
    public String type;
    public String note;

    public TMDBV3MoviesReleaseDateItem() {

    }

}
