/*
 * Jackson binding for one rated TV show, with the same show keys as the favorite and watchlist
 * classes plus rating.
 */
package norlavan.theMovieDb.v3.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON keys are ignored; a missing rating key leaves it at 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3AccountRatedTvShow {
    public String original_name;
    public int[] genre_ids;
    public double popularity;
    public String[] origin_country;
    public int vote_count;
    public String first_air_date;
    public String backdrop_path;
    /**
     * The field name matches the key directly here, so no JsonProperty annotation is needed.
     */
    public String original_language;
    public int id;
    public double vote_average;
    public String overview;
    public String poster_path;
    public String name;
    public double rating;
}
