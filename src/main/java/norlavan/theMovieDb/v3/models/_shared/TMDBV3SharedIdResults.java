/*
 * Adds an integer id to the generic results array inherited from TMDBV3SharedResults.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedIdResults<T> extends TMDBV3SharedResults<T> {
	public int id;

}
