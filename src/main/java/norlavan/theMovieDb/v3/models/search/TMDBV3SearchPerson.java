/*
 * One person hit from a search, bound by Jackson with unknown properties ignored; gender is kept
 * as the raw int.
 */
package norlavan.theMovieDb.v3.models.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SearchPerson {
	
	public String profile_path;
	public boolean adult;
	public double popularity;
	public TMDBV3SearchPersonKnownForResult[] known_for;
	public int id;
	public int gender;
	public String name;
	public String known_for_department;
	@Override
	public String toString() {
		// Arrays.toString calls each known_for element's own toString, so the nested hits print in
		// full inside the brackets.
		return "{" + "adult=" + adult + ", gender=" + gender + ", id=" + id + ", known_for=" + Arrays.toString(known_for)
				+ ", known_for_department=" + known_for_department + ", name=" + name + ", popularity=" + popularity
				+ ", profile_path=" + profile_path + "}";
	}

}
