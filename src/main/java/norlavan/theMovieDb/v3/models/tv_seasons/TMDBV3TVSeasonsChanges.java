/*
 * Season change feed that wraps an array of changed keys; toString prints changes=null when the
 * array is absent.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsChanges {
	public TMDBV3TVSeasonsChangesElement[] changes;

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("changes=").append(Arrays.toString(changes));
		sb.append("}");
		return sb.toString();
	}
	
}
