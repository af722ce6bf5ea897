package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVDetailsSeasonNetworksLogo {
	
	public String path;
	/**
	 * An int field, so JSON with a fractional aspect ratio will not map cleanly here.
	 */
	public int aspect_ratio;
	
}
