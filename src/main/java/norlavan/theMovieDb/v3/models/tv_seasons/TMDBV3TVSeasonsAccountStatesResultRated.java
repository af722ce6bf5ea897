/*
 * Holds the single integer rating value that is nested under rated.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsAccountStatesResultRated {
	public int value;
}
