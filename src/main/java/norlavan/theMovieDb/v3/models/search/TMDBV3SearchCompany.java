/*
 * One company hit from a search; Jackson fills the public fields, and toString prints them
 * alphabetically, with a missing logo_path shown as null.
 */
package norlavan.theMovieDb.v3.models.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SearchCompany {
	
	public String logo_path;
	public int id;
	public String name;
	public String origin_country;
	@Override
	public String toString() {
		return "{" + "id=" + id + ", logo_path=" + logo_path + ", name=" + name + ", origin_country=" + origin_country
				+ "}";
	}
	
}
