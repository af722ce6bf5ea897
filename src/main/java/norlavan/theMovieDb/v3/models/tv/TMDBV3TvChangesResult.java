/*
 * One changed key with the array of change items recorded against it.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvChangesResult {
	public String key;
	public TMDBV3TvChangesResultItem[] items;
}
