package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown keys are ignored. The id is a hex string, not a number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeVideosResult {

	public String id;
	public String iso_639_1;
	public String iso_3166_1;
	public String key;
	public String name;
	public boolean official;
	public String published_at;
	public String site;
	public int size;
	public String type;
}
