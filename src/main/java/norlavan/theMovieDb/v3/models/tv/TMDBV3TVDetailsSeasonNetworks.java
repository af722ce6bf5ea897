/*
 * A network entry whose logo is a nested TMDBV3TVDetailsSeasonNetworksLogo object, not a plain
 * path string.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVDetailsSeasonNetworks {

	public int id;
	public TMDBV3TVDetailsSeasonNetworksLogo logo;
	public String name;
	public String origin_country;
}
