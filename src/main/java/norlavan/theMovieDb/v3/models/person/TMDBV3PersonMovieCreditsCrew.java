package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for a movie credit
 * in the crew group.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonMovieCreditsCrew {
    /**
     * The movie's unique database ID.
     */
    public int id;
    /**
     * The person's department for a movie crew.
     */
    public String department;
    /**
     * The movie's original language.
     */
    public String original_language;
    /**
     * The movie's original title.
     */
    public String original_title;
    /**
     * The person's job in a movie crew.
     */
    public String job;
    /**
     * The movie's popularity score.
     */
    public double popularity;
    /**
     * The movie card's title.
     */
    public String title;
    /**
     * Indicator wether there has been uploaded a video of
     * the movie to the TMDB website.
     */
    public boolean video;
    /**
     * The count of votes for the movie.
     */
    public int vote_count;
    /**
     * The average vote rating out of 10 the movie has had.
     */
    public double vote_average;
    /**
     * Indicator wether the movie may have been distributed
     * in adult entertainment or if it itself is adult entertainment.
     */
    public boolean adult;
    /**
     * A list of id's attached to different genres
     * that suit the movie card.
     */
    public int[] genre_ids;
    /**
     * The movie's poster art piece's file path.
     */
    public String poster_path;
    /**
     * The movie's artistic backdrop file path.
     */
    public String backdrop_path;
    /**
     * The movie's release date.
     */
    public String release_date;
    /**
     * The movie's overview.
     */
    public String overview;
    /**
     * The movie credit's unique ID.
     */
    public String credit_id;
}
