package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for when requesting a person's movie
 * credits.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonMovieCredits {
    /**
     * The person's ID.
     */
    public int id;
    /**
     * A list of {@link TMDBV3PersonMovieCreditsCast}
     * objects that represent the person's movies they have
     * been cast in.
     */
    public TMDBV3PersonMovieCreditsCast[] cast;
    /**
     * A list of {@link TMDBV3PersonMovieCreditsCrew}
     * objects that represent the person's movies they have
     * been in a crew with.
     */
    public TMDBV3PersonMovieCreditsCrew[] crew;
}
