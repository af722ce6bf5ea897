/*
 * One genre as an int id and a name; a missing id becomes 0 rather than failing the read.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesGenre {

    public int id;
    public String name;

    public TMDBV3MoviesGenre() {

    }

}
