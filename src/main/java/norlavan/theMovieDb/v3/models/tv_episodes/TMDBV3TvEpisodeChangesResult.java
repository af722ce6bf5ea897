/*
 * One changed key of an episode, with the change items recorded under it.
 */
package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeChangesResult {

	public String key;
	public TMDBV3TvEpisodeChangesResultItem[] items;
}
