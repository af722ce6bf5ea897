/*
 * Episode videos response; its results reuse the TV-level video result type from the tv package.
 */
package norlavan.theMovieDb.v3.models.tv_episodes;

import norlavan.theMovieDb.v3.models.tv.TMDBV3TvVideosResult;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeVideos {

	public int id;
	public TMDBV3TvVideosResult[] results;
}
