/*
 * Cast and crew of a series, reusing the TMDBV3TVSeasonsCreditsCast and TMDBV3TVSeasonsCreditsCrew
 * types from the tv_seasons package, so any change to those types also changes how this class
 * binds.
 */
package norlavan.theMovieDb.v3.models.tv;

import norlavan.theMovieDb.v3.models.tv_seasons.TMDBV3TVSeasonsCreditsCast;
import norlavan.theMovieDb.v3.models.tv_seasons.TMDBV3TVSeasonsCreditsCrew;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvCredits {
	public TMDBV3TVSeasonsCreditsCast[] cast;
	public TMDBV3TVSeasonsCreditsCrew[] crew;
	public int id;
}
