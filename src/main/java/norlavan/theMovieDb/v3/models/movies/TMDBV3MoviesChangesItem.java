/*
 * Six String fields for one edit; Jackson turns scalar JSON values into text, while an object or
 * array in any field fails the whole read.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesChangesItem {

    public String id;
    public String action;
    public String time;
    public String iso_639_1;
    public String value;
    public String original_value;

    public TMDBV3MoviesChangesItem() {

    }

}
