/*
 * Holds one show entry from a list response; genres come only as int ids in genre_ids, and
 * origin_country is a String array, with other keys skipped.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvOnTheAir {

    public String backdrop_path;

    public String first_air_date;

    public int[] genre_ids;

    public int id;

    public String name;

    public String original_language;

    public String original_name;

    public String overview;

    public double popularity;

    public String poster_path;

    public String[] origin_country;

    public double vote_average;

    public int vote_count;

}
