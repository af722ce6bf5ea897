/*
 * One job a crew member held in a series, with its episode count; unlike the sibling classes, its
 * toString uses a ClassName [..] form instead of braces.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvAggregateCreditsCrewJob {
	
	public String credit_id;
	public String job;
	public int episode_count;
	@Override
	public String toString() {
		return "TMDBV3TvAggregateCreditsCrewJob [credit_id=" + credit_id + ", episode_count=" + episode_count + ", job="
				+ job + "]";
	}
	
}
