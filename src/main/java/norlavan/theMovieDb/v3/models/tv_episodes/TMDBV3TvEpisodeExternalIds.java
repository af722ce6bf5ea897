/*
 * External identifiers for an episode; tvrage_id and tvdb_id are ints, so a null or absent JSON
 * value leaves 0.
 */
package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeExternalIds {

	public int id;
	public int tvrage_id;
	public int tvdb_id;
	public String imdb_id;
	public String freebase_id;
	public String freebase_mid;
}
