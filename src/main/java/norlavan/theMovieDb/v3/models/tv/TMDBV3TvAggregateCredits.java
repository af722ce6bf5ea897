/*
 * Aggregate cast and crew arrays of a series; toString prints both through Arrays.toString, which
 * calls each member's own toString.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvAggregateCredits {
	
	public TMDBV3TvAggregateCreditsCast[] cast;
	public TMDBV3TvAggregateCreditsCrew[] crew;
	public int id;
	
	@Override
	public String toString() {
		return "{" + "cast=" + Arrays.toString(cast) + ", crew=" + Arrays.toString(crew) + ", id=" + id + "}";
	}
	
}
