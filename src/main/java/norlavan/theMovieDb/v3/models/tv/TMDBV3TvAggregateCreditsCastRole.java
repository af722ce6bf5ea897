/*
 * One character that a cast member played in a series, with the episode_count for that character.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvAggregateCreditsCastRole {
	
	public String credit_id;
	public String character;
	public int episode_count;
	
	@Override
	public String toString() {
		return "{" + "character=" + character + ", credit_id=" + credit_id + ", episode_count=" + episode_count + "}";
	}
	
}
