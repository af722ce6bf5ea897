/*
 * One translation keyed by country and language codes, with its translated text nested in data.
 */
package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeTranslationsResult {

	public String iso_3166_1;
	public String iso_639_1;
	public String name;
	public TMDBV3TvEpisodeTranslationsResultData data;
}
