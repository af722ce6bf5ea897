/*
 * One mixed search hit that puts movie-style fields (title, release_date), tv-style fields (name,
 * first_air_date, origin_country) and profile_path in a single class, bound by Jackson with
 * unknown properties ignored. Any field a given hit lacks keeps a default such as null, 0 or
 * false.
 */
package norlavan.theMovieDb.v3.models.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SearchMulti {

	public String poster_path;
	public boolean adult;
	public String overview;
	public String release_date;
	public String original_title;
	public int[] genre_ids;
	public int id;
	public String media_type;
	public String original_language;
	public String title;
	public String backdrop_path;
	public boolean video;
	public String first_air_date;
	public String[] origin_country;
	public String name;
	public String original_name;
	public String profile_path;
	public int vote_count;
	public double vote_average;
	public double popularity;
	@Override
	public String toString() {
		// Prints every field alphabetically and both arrays by content through Arrays.toString, so
		// the field groups a hit does not fill show as null or zero.
		return "{" + "adult=" + adult + ", backdrop_path=" + backdrop_path + ", first_air_date=" + first_air_date
				+ ", genre_ids=" + Arrays.toString(genre_ids) + ", id=" + id + ", media_type=" + media_type + ", name="
				+ name + ", origin_country=" + Arrays.toString(origin_country) + ", original_language="
				+ original_language + ", original_name=" + original_name + ", original_title=" + original_title
				+ ", overview=" + overview + ", popularity=" + popularity + ", poster_path=" + poster_path
				+ ", profile_path=" + profile_path + ", release_date=" + release_date + ", title=" + title + ", video="
				+ video + ", vote_average=" + vote_average + ", vote_count=" + vote_count + "}";
	}

}
