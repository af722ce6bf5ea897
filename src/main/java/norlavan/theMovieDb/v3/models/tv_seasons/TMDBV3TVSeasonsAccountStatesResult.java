/*
 * Rating state for one episode of a season; rated stays null when the JSON omits it.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsAccountStatesResult {
	public int id;
	public int episode_number;
	public TMDBV3TVSeasonsAccountStatesResultRated rated;
}
