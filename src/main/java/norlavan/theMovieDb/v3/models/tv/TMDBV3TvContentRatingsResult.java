/*
 * One rating string paired with its iso_3166_1 country code.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvContentRatingsResult {
	
	public String iso_3166_1;
	public String rating;
	
}
