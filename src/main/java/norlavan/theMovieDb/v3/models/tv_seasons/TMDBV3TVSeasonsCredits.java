/*
 * Season credits response with cast and crew arrays and the season id; the same cast and crew
 * types also back TMDBV3TvEpisodeCredits.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsCredits {

	public TMDBV3TVSeasonsCreditsCast[] cast;
	public TMDBV3TVSeasonsCreditsCrew[] crew;
	public int id;
	
	@Override
	public String toString() {
		// Lists cast, then crew, then id; Arrays.toString renders each element in its own brace
		// form and prints null for a missing array.
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("cast=").append(Arrays.toString(cast));
		sb.append(", crew=").append(Arrays.toString(crew));
		sb.append(", id=").append(id);
		sb.append("}");
		return sb.toString();
	}

}
