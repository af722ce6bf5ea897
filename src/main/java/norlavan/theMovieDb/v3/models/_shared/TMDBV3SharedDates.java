/*
 * Maximum and minimum dates, kept as unparsed strings; unknown JSON fields are ignored.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedDates {
	public String maximum;
	public String minimum;	
}
