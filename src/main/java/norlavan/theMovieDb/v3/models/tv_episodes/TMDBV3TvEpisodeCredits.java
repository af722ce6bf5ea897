/*
 * Episode credits response that reuses the season cast and crew types; guest_stars uses the same
 * cast class as cast, so both arrays share one shape.
 */
package norlavan.theMovieDb.v3.models.tv_episodes;

import norlavan.theMovieDb.v3.models.tv_seasons.TMDBV3TVSeasonsCreditsCast;
import norlavan.theMovieDb.v3.models.tv_seasons.TMDBV3TVSeasonsCreditsCrew;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeCredits {

	public int id;
	public TMDBV3TVSeasonsCreditsCast[] cast;
	public TMDBV3TVSeasonsCreditsCast[] guest_stars;
	public TMDBV3TVSeasonsCreditsCrew[] crew;
}
