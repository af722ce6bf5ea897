/*
 * Holds per-movie account flags; rated is typed Object, so Jackson stores whatever JSON it finds
 * there: a Boolean, a Number, a Map or null.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesAccountStates {

    public int id;
    public boolean favorite;
    public Object rated;
    public boolean watchlist;

    public TMDBV3MoviesAccountStates() {

    }

}
