/*
 * Jackson binding for one rated TV episode, which carries show_id and season and episode numbers
 * beside its own id.
 */
package norlavan.theMovieDb.v3.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3AccountRatedTvEpisode {
    public double popularity;
    public String air_date;
    public int vote_count;
    public String production_code;
    public String overview;
    public double vote_average;
    public int show_id;
    public int id;
    public String name;
    public String still_path;
    public int episode_number;
    public int season_number;
    /**
     * A missing key leaves this at 0, which cannot be told apart from a rating actually sent as 0.
     */
    public double rating;
}
