/*
 * One collection hit from a search, bound by Jackson with unknown properties ignored.
 */
package norlavan.theMovieDb.v3.models.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SearchCollection {
	
	public String backdrop_path;
	public String poster_path;
	public int id;
	public String name;
	public boolean adult;
	public String original_language;
	public String original_name;
	public String overview;
	@Override
	public String toString() {
		// Lists the fields alphabetically in braces, and null strings print as null, e.g.
		// {adult=false, backdrop_path=null, id=10, ...}.
		return "{" + "adult=" + adult + ", backdrop_path=" + backdrop_path + ", id=" + id + ", name=" + name
				+ ", original_language=" + original_language + ", original_name=" + original_name + ", overview="
				+ overview + ", poster_path=" + poster_path + "}";
	}
	
}
