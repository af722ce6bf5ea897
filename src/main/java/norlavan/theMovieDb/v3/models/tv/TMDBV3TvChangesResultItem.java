/*
 * One change item: its id, action and time, all kept as unparsed strings.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvChangesResultItem {
	public String id;
	public String action;
	public String time;
}
