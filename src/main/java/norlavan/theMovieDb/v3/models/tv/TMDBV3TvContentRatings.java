/*
 * A series id plus a results array of per-country rating entries.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvContentRatings {
	
	public TMDBV3TvContentRatingsResult[] results;
	public int id;
	
}
