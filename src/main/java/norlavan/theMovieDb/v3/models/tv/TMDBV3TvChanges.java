/*
 * Wraps a JSON changes array in which each element groups items under a key.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvChanges {

	public TMDBV3TvChangesResult[] changes;
}
