package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for a TV credits response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonTVCredits {
    /**
     * The person's ID.
     */
    public int id;
    /**
     * A list of {@link TMDBV3PersonTVCreditsCast} objects
     * that represent TV-show's credits in the person's
     * cast data.
     */
    public TMDBV3PersonTVCreditsCast[] cast;
    /**
     * A list of {@link TMDBV3PersonTVCreditsCrew} objects
     * that represent TV-show's credits in the person's
     * crew data.
     */
    public TMDBV3PersonTVCreditsCrew[] crew;
}
