/*
 * Episode account state: the episode id and a rated value typed as Object, so any JSON shape
 * binds.
 */
package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeAccountStates {

	public int id;
	public Object rated;
}
