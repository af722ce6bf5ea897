package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedNameId;

/**
 * This model contains the data for a person related to the
 * popular people to return from a request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonPopular extends TMDBV3SharedNameId {
    /**
     * Indication wether the person has visited adult entertainment.
     */
    public boolean adult;
    /**
     * The popular person's profile picture.
     */
    public String profile_path;
    /**
     * The person's popularity score.
     */
    public double popularity;
    /**
     * An array of {@link TMDBV3PersonPopularKnownFor} that contains data
     * regarding other media types.
     */
    public TMDBV3PersonPopularKnownFor[] known_for;
}
