/*
 * An id with its keyword list as name-id pairs; unknown fields are ignored.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedKeywords {
	public int id;
	public TMDBV3SharedNameId[] results;
}
