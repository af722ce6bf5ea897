/*
 * Holds one TV entry rated under a guest session: the usual TV listing fields plus rating as a
 * double. Jackson assigns fields by exact key name, drops unknown keys, and leaves absent numbers
 * at 0.
 */
package norlavan.theMovieDb.v3.models.guestSession;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3GuestSessionRatedTv {

    public String backdrop_path;
    public String first_air_date;
    public int[] genre_ids;
    public int id;
    public String original_language;
    public String original_name;
    public String overview;
    public String[] origin_country;
    public String poster_path;
    public double popularity;
    public String name;
    public double vote_average;
    public int vote_count;
    public double rating;

    public TMDBV3GuestSessionRatedTv() {

    }

}
