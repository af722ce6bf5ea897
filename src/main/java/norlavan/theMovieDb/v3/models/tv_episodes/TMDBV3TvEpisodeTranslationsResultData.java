/*
 * Translated name and overview text for an episode in one language.
 */
package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeTranslationsResultData {

	public String name;
	public String overview;
}
