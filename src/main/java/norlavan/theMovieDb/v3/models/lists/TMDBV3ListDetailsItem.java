package norlavan.theMovieDb.v3.models.lists;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A list entry is a movie or a tv show; media_type tells which, and the title fields of the other
 * kind stay null.
 */
@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3ListDetailsItem {

    public boolean adult;
    public String backdrop_path;
    public int[] genre_ids;
    public int id;
    public String media_type;
    public String original_language;
    public String overview;
    public double popularity;
    public String poster_path;
    public double vote_average;
    public int vote_count;
    // movie
    public String original_title;
    public String release_date;
    public String title;
    public boolean video;
    // tv
    public String first_air_date;
    public String name;
    public String original_name;
    public String[] origin_country;

    public TMDBV3ListDetailsItem() {

    }

}
