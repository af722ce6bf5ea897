/*
 * Guest star on an episode, with character and credit id; order stays 0 when the JSON omits it.
 */
package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeDetailsGuestStars {

	public String name;
	public int order;
	public String credit_id;
	public int id;
	public String profile_path;
	public String character;
}
