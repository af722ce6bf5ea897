package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for a person's
 * in cast for a specific cast credit.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonCombinedCreditsCast {
    /**
     * Indicates wether the credited media is adult
     * entertainment or not.
     */
    public boolean adult;
    /**
     * The backdrop art piece's file path.
     */
    public String backdrop_path;
    /**
     * The character's name the person was in the
     * cast as.
     */
    public String character;
    /**
     * The credit ID.
     */
    public String credit_id;
    /**
     * The episode count of the TV show the person
     * was in the cast of.
     */
    public int episode_count;
    /**
     * The first named air date of the TV Show.
     */
    public String first_air_date;
    /**
     * genre ID's linked to the TV show.
     */
    public int[] genre_ids;
    /**
     * The unique database ID of the specific cast
     * credit.
     */
    public int id;
    /**
     * The TV show's original language,
     * represented by a 2-digit country-languge code.
     */
    public String original_language;
    /**
     * The TV show's original title.
     */
    public String original_title;
    /**
     * The TV show's original name.
     */
    public String original_name;
    /**
     * The TV show's name.
     */
    public String name;
    /**
     * The TV show's overview.
     */
    public String overview;
    /**
     * The TV show's popularity score.
     */
    public double popularity;
    /**
     * The TV show's poster art piece's file path.
     */
    public String poster_path;
    /**
     * The TV show's release date.
     */
    public String release_date;
    /**
     * Indicates wether the TV show has been uploaded
     * with a video or not.
     */
    public boolean video;
    /**
     * The title of the TV show.
     */
    public String title;
    /**
     * The average vote rating out of 10 the TV show
     * has had.
     */
    public double vote_average;
    /**
     * The total count of votes the TV show has had.
     */
    public int vote_count;
    /**
     * The type of media.
     */
    public String media_type;
    /**
     * Title country origins represented by 2-digit country code.
     */
    public String[] origin_country;
}
