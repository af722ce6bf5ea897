/*
 * Episode images response: the episode id plus an array of still images.
 */
package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeImages {

	public int id;

	public TMDBV3TvEpisodeImagesStill[] stills;

}
