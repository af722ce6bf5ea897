/*
 * Movie credits response whose cast and crew arrays reuse the TV season credit types, so both
 * responses bind through the same classes and a field added there appears here too.
 */
package norlavan.theMovieDb.v3.models.movies;

import norlavan.theMovieDb.v3.models.tv_seasons.TMDBV3TVSeasonsCreditsCast;
import norlavan.theMovieDb.v3.models.tv_seasons.TMDBV3TVSeasonsCreditsCrew;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesCredits {

    public int id;
    public TMDBV3TVSeasonsCreditsCast[] cast;
    public TMDBV3TVSeasonsCreditsCrew[] crew;

    public TMDBV3MoviesCredits() {

    }

}
