package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for a TV show credit's cast
 * group object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonTVCreditsCast {
    /**
     * The credit ID. (To TV show)
     */
    public String credit_id;
    /**
     * The TV show credit's original name.
     */
    public String original_name;
    /**
     * The TV show credit's genre ID's.
     */
    public int[] genre_ids;
    /**
     * The character's name in the TV show.
     */
    public String character;
    /**
     * The TV show credit's poster art piece file path.
     */
    public String poster_path;
    /**
     * The TV show credit's vote count integer.
     */
    public int vote_count;
    /**
     * The TV show credit's vote average rating.
     */
    public double vote_average;
    /**
     * The TV show credit's popularity score.
     */
    public double popularity;
    /**
     * The episode count that the person acts
     * in the show.
     */
    public int episode_count;
    /**
     * The TV show credit's original language.
     */
    public String original_language;
    /**
     * The TV show's name.
     */
    public String name;
    /**
     * The TV show's first air date.
     */
    public String first_air_date;
    /**
     * The TV show's overview.
     */
    public String overview;
    /**
     * The TV show's backdrop file path.
     */
    public String backdrop_path;
    /**
     * The TV show's origin country. (Represented by 2-digit code)
     */
    public String[] origin_country;
    /**
     * The TV show's database ID.
     */
    public int id;
}
