/*
 * One movie hit from a search, bound by Jackson with unknown properties ignored; fields absent
 * from the JSON keep Java defaults such as null, 0 or false.
 */
package norlavan.theMovieDb.v3.models.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SearchMovie {

    public String poster_path;
    public boolean adult;
    public String overview;
    public String release_date;
    public int[] genre_ids;
    public int id;
    public String original_title;
    public String original_language;
    public String title;
    public String backdrop_path;
    public boolean video;
    public int vote_count;
    public double vote_average;
    public double popularity;
	@Override
	public String toString() {
		// Arrays.toString prints genre_ids by content, e.g. [28, 12], or null when the array is
		// absent, where plain concatenation would show only the array's identity hash.
		return "{" + "adult=" + adult + ", backdrop_path=" + backdrop_path + ", genre_ids=" + Arrays.toString(genre_ids)
				+ ", id=" + id + ", original_language=" + original_language + ", original_title=" + original_title
				+ ", overview=" + overview + ", popularity=" + popularity + ", poster_path=" + poster_path
				+ ", release_date=" + release_date + ", title=" + title + ", video=" + video + ", vote_average="
				+ vote_average + ", vote_count=" + vote_count + "}";
	}

}
