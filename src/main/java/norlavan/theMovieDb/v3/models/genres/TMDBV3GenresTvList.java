/*
 * Same shape as the movie genre list but a distinct class, so Jackson fills its TMDBV3SharedNameId
 * array independently.
 */
package norlavan.theMovieDb.v3.models.genres;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedNameId;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3GenresTvList {

    public TMDBV3SharedNameId[] genres;

    public TMDBV3GenresTvList() {

    }

}
