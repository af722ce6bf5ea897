/*
 * Single season change entry; unlike the episode variant, value is an object holding an episode id
 * and number, while original_value stays a String.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsChangesElementItem {
	public String action;
	public String id;
	public String iso_639_1;
	public String original_value;
	public String time;
	public TMDBV3TVSeasonsChangesElementItemValue value;
	
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("action=").append(action);
		sb.append(", id=").append(id);
		sb.append(", iso_639_1=").append(iso_639_1);
		sb.append(", original_value=").append(original_value);
		sb.append(", time=").append(time);
		// append(Object) goes through String.valueOf, so a null value prints as value=null rather
		// than throwing.
		sb.append(", value=").append(value);
		sb.append("}");
		return sb.toString();
	}

}
