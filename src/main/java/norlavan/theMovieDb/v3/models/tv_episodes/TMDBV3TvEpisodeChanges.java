/*
 * Wrapper for an episode change feed; changes stays null when the JSON lacks that key.
 */
package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeChanges {

	public TMDBV3TvEpisodeChangesResult[] changes;
}
