/*
 * Carries one TV match from a find response; its fields equal those of the discover TV type, but
 * the two are separate classes, so a change to one does not reach the other.
 */
package norlavan.theMovieDb.v3.models.find;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3FindTvResult {

    public String poster_path;
    public double popularity;
    public int id;
    public String backdrop_path;
    public double vote_average;
    public String overview;
    public String first_air_date;
    public String[] origin_country;
    public int[] genre_ids;
    public String original_language;
    public int vote_count;
    public String name;
    public String original_name;

    public TMDBV3FindTvResult() {

    }

}
