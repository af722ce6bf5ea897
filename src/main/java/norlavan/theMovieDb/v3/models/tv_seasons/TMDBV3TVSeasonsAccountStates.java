/*
 * Season account states: the season id plus an array of per-episode rating results.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsAccountStates {
	public int id;
	public TMDBV3TVSeasonsAccountStatesResult[] results;
}
