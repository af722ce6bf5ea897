package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for a person's crew
 * credits in the combined credits variable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonCombinedCreditsCrew {
    /**
     * Wether the crew credits was within adult entertainment.
     */
    public boolean adult;
    /**
     * The crew credits' backdrop art piece's file path.
     */
    public String backdrop_path;
    /**
     * The crew credits' credit ID.
     */
    public String credit_id;
    /**
     * The crew credits' department. (EG. Camera)
     */
    public String department;
    /**
     * The crew credits' episode count.
     */
    public int episode_count;
    /**
     * The crew credits' first air date of the TV show the credits
     * was made in.
     */
    public String first_air_date;
    /**
     * The crew credits' genre ID's.
     */
    public int[] genre_ids;
    /**
     * The crew credit's show's unique database ID.
     */
    public int id;
    /**
     * The crew credits' user job. (E.g. Special Make-Up)
     */
    public String job;
    /**
     * The crew credits' media original language. (Represented by a 2-digit
     * representation)
     */
    public String original_language;
    /**
     * The crew credits' media's original title. (If the media
     * is a movie)
     */
    public String original_title;
    /**
     * The crew credits' media's original name. (If the media
     * is a TV show)
     */
    public String original_name;
    /**
     * The crew credits' media overview.
     */
    public String overview;
    /**
     * The crew credits' media popularity score.
     */
    public double popularity;
    /**
     * The crew credits' media poster art piece's file path.
     */
    public String poster_path;
    /**
     * The crew credits' release date.
     */
    public String release_date;
    /**
     * The crew credits' media title.
     */
    public String title;
    /**
     * The average vote rating out of 10 the crew credits' media
     * has had.
     */
    public double vote_average;
    /**
     * The crew credits' media total vote count.
     */
    public int vote_count;
    /**
     * The type of media i.e. is it a TV show or a movie?
     */
    public String media_type;
    /**
     * The origin country of the TV show, represented by a
     * 2-digit country code.
     */
    public String[] origin_country;
    /**
     * the name of the media.
     */
    public String name;
    /**
     * Wether the media was uploaded with a video to TMDB Servers.
     */
    public boolean video;
}
