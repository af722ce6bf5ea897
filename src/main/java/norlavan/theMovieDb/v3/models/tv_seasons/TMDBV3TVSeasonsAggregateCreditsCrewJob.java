/*
 * One job held by an aggregate crew member, with its credit id and episode count.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsAggregateCreditsCrewJob {
	public String credit_id;
	public int episode_count;
	public String job;
	
	@Override
	public String toString() {
		// Produces e.g. {credit_id=c1, episode_count=2, job=Writer}.
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("credit_id=").append(credit_id);
		sb.append(", episode_count=").append(episode_count);
		sb.append(", job=").append(job);
		sb.append("}");
		return sb.toString();
	}

}
