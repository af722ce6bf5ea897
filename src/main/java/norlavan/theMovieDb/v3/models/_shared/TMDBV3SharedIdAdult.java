/*
 * Numeric id plus adult flag, bound by Jackson; extra fields are ignored.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedIdAdult {
	public int id;
	public boolean adult;
}
