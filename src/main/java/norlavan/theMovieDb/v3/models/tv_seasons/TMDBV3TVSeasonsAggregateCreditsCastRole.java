/*
 * Single role of an aggregate cast member, with its credit id and the number of episodes it
 * covers.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsAggregateCreditsCastRole {
	public String credit_id;
	public String character;
	public int episode_count;
	
	@Override
	public String toString() {
		// Prints character before credit_id, e.g. {character=X, credit_id=c1, episode_count=4};
		// null strings print as null.
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("character=").append(character);
		sb.append(", credit_id=").append(credit_id);
		sb.append(", episode_count=").append(episode_count);
		sb.append("}");
		return sb.toString();
	}

}
