/*
 * Groups a movie's external id strings with its numeric id; any id the JSON omits or sends as null
 * stays null.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesExternalIds {

    public String imdb_id;
    public String facebook_id;
    public String instagram_id;
    public String twitter_id;
    public int id;

    public TMDBV3MoviesExternalIds() {

    }

}
