/*
 * Production company with id, name, logo path and origin country; unknown JSON fields are ignored.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedProductionCompany {
	public String logo_path;
	public String origin_country;
	public int id;
	public String name;
	
	/**
	 * Output orders the fields id, logo_path, name, origin_country, not their declaration order.
	 */
	@Override
	public String toString() {
		return new StringBuilder("{")
				.append("id=").append(id)
				.append(", logo_path=").append(logo_path)
				.append(", name=").append(name)
				.append(", origin_country=").append(origin_country)
				.append("}").toString();
	}
}
