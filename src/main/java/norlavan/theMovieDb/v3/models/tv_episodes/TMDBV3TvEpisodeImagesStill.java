/*
 * One still image: file path, pixel width and height, aspect ratio, language code and vote
 * figures.
 */
package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeImagesStill {

	public double aspect_ratio;
	public String file_path;
	public int height;
	public String iso_639_1;
	public double vote_average;
	public int vote_count;
	public int width;

}
