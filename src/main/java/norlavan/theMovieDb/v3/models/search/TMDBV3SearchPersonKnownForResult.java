/*
 * One entry of a person hit's known_for array, bound by Jackson with unknown properties ignored.
 * It carries both movie-style fields (title, release_date, video) and tv-style fields (name,
 * first_air_date, origin_country), and whichever fields the entry lacks keep defaults such as
 * null, 0 or false.
 */
package norlavan.theMovieDb.v3.models.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SearchPersonKnownForResult {
    public String poster_path;
    public boolean adult;
    public String overview;
    public String release_date;
    public String original_title;
    public int[] genre_ids;
    public int id;
    public String known_for_department;
    public String media_type;
    public String original_language;
    public String title;
    public String backdrop_path;
    public boolean video;
    public String first_air_date;
    public String[] origin_country;
    public String name;
    public String original_name;
    public int vote_count;
    public double vote_average;
    public double popularity;
	@Override
	public String toString() {
		// TMDBV3SearchPerson.toString reaches this through Arrays.toString; it prints fields
		// alphabetically and both arrays by content, e.g. genre_ids=[18, 80], or null when an
		// array is absent.
		return "{" + "adult=" + adult + ", backdrop_path=" + backdrop_path + ", first_air_date=" + first_air_date
				+ ", genre_ids=" + Arrays.toString(genre_ids) + ", id=" + id + ", known_for_department="
				+ known_for_department + ", media_type=" + media_type + ", name=" + name + ", origin_country="
				+ Arrays.toString(origin_country) + ", original_language=" + original_language + ", original_name="
				+ original_name + ", original_title=" + original_title + ", overview=" + overview + ", popularity="
				+ popularity + ", poster_path=" + poster_path + ", release_date=" + release_date + ", title=" + title
				+ ", video=" + video + ", vote_average=" + vote_average + ", vote_count=" + vote_count + "}";
	}

}
