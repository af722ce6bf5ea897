package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for a movie credit
 * in the cast group.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonMovieCreditsCast {
    /**
     * the person's name for the character they act
     * as in the movie.
     */
    public String character;
    /**
     * The credit ID identifying the specific movie credit.
     */
    public String credit_id;
    /**
     * The movie's release date.
     */
    public String release_date;
    /**
     * The count of votes for the movie.
     */
    public int vote_count;
    /**
     * Indicator wether there has been uploaded a video of
     * the movie to the TMDB website.
     */
    public boolean video;
    /**
     * Indicator wether the movie may have been distributed
     * in adult entertainment or if it itself is adult entertainment.
     */
    public boolean adult;
    /**
     * The average vote rating out of 10 the movie has had.
     */
    public double vote_average;
    /**
     * The movie card's title.
     */
    public String title;
    /**
     * A list of id's attached to different genres
     * that suit the movie card.
     */
    public int[] genre_ids;
    /**
     * The movie's original language.
     * Represented by a 2-digit representation of the country-language code.
     */
    public String original_language;
    /**
     * The movie's original title.
     */
    public String original_title;
    /**
     * The movie's popularity score.
     */
    public double popularity;
    /**
     * The movie's unique database ID.
     */
    public int id;
    /**
     * The movie's artistic backdrop file path.
     */
    public String backdrop_path;
    /**
     * The movie's overview.
     */
    public String overview;
    /**
     * The movie's poster art piece's file path.
     */
    public String poster_path;
}
