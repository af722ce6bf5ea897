/*
 * One tv-series hit from a search, bound by Jackson with unknown properties ignored; dates stay
 * strings and genres stay raw ids.
 */
package norlavan.theMovieDb.v3.models.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SearchTv {
	public String poster_path;
	public String backdrop_path;
	public String overview;
	public String first_air_date;
	public String[] origin_country;
	public int[] genre_ids;
	public String original_language;
	public String original_name;
	public int vote_count;
	public double vote_average;
	public double popularity;
	public int id;
	public String name;
	@Override
	public String toString() {
		// Prints fields alphabetically in braces; origin_country and genre_ids go through
		// Arrays.toString, so a single country prints as e.g. origin_country=[US] and an absent
		// array prints as null.
		return "{" + "backdrop_path=" + backdrop_path + ", first_air_date=" + first_air_date + ", genre_ids="
				+ Arrays.toString(genre_ids) + ", id=" + id + ", name=" + name + ", origin_country="
				+ Arrays.toString(origin_country) + ", original_language=" + original_language + ", original_name="
				+ original_name + ", overview=" + overview + ", popularity=" + popularity + ", poster_path="
				+ poster_path + ", vote_average=" + vote_average + ", vote_count=" + vote_count + "}";
	}

}
