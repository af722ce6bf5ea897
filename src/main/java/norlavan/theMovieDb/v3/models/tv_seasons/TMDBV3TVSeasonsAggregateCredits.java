/*
 * Season aggregate credits: the season id with cast and crew arrays, plus a toString that prints
 * all three.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsAggregateCredits {
	public int id;
	public TMDBV3TVSeasonsAggregateCreditsCast[] cast;
	public TMDBV3TVSeasonsAggregateCreditsCrew[] crew;
	
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		// Arrays.toString prints null for a missing array and calls each element's toString, so
		// nested records expand inline.
		sb.append("cast=").append(Arrays.toString(cast));
		sb.append(", crew=").append(Arrays.toString(crew));
		sb.append(", id=").append(id);
		sb.append("}");
		return sb.toString();
	}

}
