/*
 * Jackson binding for one watchlist TV show, with the same keys as the rated show class minus
 * rating.
 */
package norlavan.theMovieDb.v3.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3AccountTvShowWatchlist {
    public String poster_path;
    public String backdrop_path;
    public String overview;
    public String first_air_date;
    public String[] origin_country;
    /**
     * Stays null rather than empty when the key is absent, so check for null before iterating.
     */
    public int[] genre_ids;
    public String original_language;
    public int vote_count;
    public double vote_average;
    public String original_name;
    public double popularity;
    public int id;
    public String name;
}
