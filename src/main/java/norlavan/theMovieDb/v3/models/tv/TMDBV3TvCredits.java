package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Arrays stay null, not empty, when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvCredits {
	public TMDBV3TvCreditsCast[] cast;
	public TMDBV3TvCreditsCrew[] crew;
	public int id;
}
