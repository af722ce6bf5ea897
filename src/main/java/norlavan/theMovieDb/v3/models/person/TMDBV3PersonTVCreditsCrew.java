package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This model contains the data for a TV show credit's crew
 * group object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonTVCreditsCrew {
    /**
     * The TV show credit's department.
     */
    public String department;
    /**
     * The TV show credit's original language. (Represented by a 2-digit
     * code)
     */
    public String original_language;
    /**
     * The TV show credit's episode count that
     * the person worked on.
     */
    public int episode_count;
    /**
     * The person's job in the crew.
     */
    public String job;
    /**
     * The TV show's overview description.
     */
    public String overview;
    /**
     * The TV show's origin country. (Represented by 2-digit code)
     */
    public String[] origin_country;
    /**
     * The TV show's original name.
     */
    public String original_name;
    /**
     * The TV show's genre ID's.
     */
    @JsonProperty("genre_ids")
    public int[] gerne_ids;
    /**
     * The TV show's first air date.
     */
    public String first_air_date;
    /**
     * The TV show's backdrop file path.
     */
    public String backdrop_path;
    /**
     * The TV show's popularity score.
     */
    public double popularity;
    /**
     * The TV show's vote count integer.
     */
    public int vote_count;
    /**
     * The TV show's vote average rating.
     */
    public double vote_average;
    /**
     * The TV show's poster art piece file path.
     */
    public String poster_path;
    /**
     * The TV show's credit unique ID.
     */
    public String credit_id;
    /**
     * The TV show's name.
     */
    public String name;
    /**
     * The TV show's database ID.
     */
    public int id;
}
