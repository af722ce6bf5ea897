/*
 * Episode id and number carried as the value of a season change item.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsChangesElementItemValue {
	public int episode_id;
	public int episode_number;
	
	@Override
	public String toString() {
		// Prints e.g. {episode_id=101, episode_number=3}; both are ints, so missing keys print 0.
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("episode_id=").append(episode_id);
		sb.append(", episode_number=").append(episode_number);
		sb.append("}");
		return sb.toString();
	}

}
