/*
 * The nested logo of a network: an image path and its aspect_ratio as a double.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVDetailsSeasonNetworksLogo {
	
	public String path;
	public double aspect_ratio;
	
}
