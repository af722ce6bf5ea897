/*
 * Single change entry whose five fields are all Strings, so id binds as text here, unlike the int
 * ids elsewhere.
 */
package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeChangesResultItem {

	public String id;
	public String action;
	public String time;
	public String value;
	public String iso_639_1;
}
