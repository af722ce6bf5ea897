package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown keys are ignored. Arrays stay null when their key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeCredits {

	public int id;
	public TMDBV3TvEpisodeCreditsCast[] cast;
	/**
	 * Guest stars are mapped separately from the regular cast. Either array may be null.
	 */
	public TMDBV3TvEpisodeCreditsGuestStars[] guest_stars;
	public TMDBV3TvEpisodeCreditsCrew[] crew;
}
