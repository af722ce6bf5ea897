/*
 * One changed key in a season change feed, holding the change items recorded under it.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsChangesElement {
	public String key;
	public TMDBV3TVSeasonsChangesElementItem[] items;
	
	@Override
	public String toString() {
		// items prints before key, e.g. {items=[{action=added, ...}], key=episode}.
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("items=").append(Arrays.toString(items));
		sb.append(", key=").append(key);
		sb.append("}");
		return sb.toString();
	}

}
