/*
 * Production country as an ISO 3166-1 code plus a name; unknown JSON fields are ignored.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedProductionCountry {
	public String iso_3166_1;
	public String name;
	
	/**
	 * Renders both fields as key=value pairs inside braces.
	 */
	@Override
	public String toString() {
		return new StringBuilder("{")
				.append("iso_3166_1=").append(iso_3166_1)
				.append(", name=").append(name)
				.append("}").toString();
	}
}
