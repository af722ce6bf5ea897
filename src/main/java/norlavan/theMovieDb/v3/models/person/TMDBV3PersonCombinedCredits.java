package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for a person's combined credits.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonCombinedCredits {
    /**
     * A list of {@link TMDBV3PersonCombinedCreditsCast}
     * objects that represent the person's cast credits.
     */
    public TMDBV3PersonCombinedCreditsCast[] cast;
    /**
     * The person's ID.
     */
    public int id;
    /**
     * A list of {@link TMDBV3PersonCombinedCreditsCrew}
     * objects that represent the person's crew credits.
     */
    public TMDBV3PersonCombinedCreditsCrew[] crew;
}
