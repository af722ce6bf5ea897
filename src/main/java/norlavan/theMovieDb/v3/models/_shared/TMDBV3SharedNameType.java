/*
 * Name and type strings, bound by Jackson with unknown fields ignored.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedNameType {
	public String name;
	public String type;
}
