/*
 * Generic base holding a results array of T, filled by Jackson.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedResults<T> {
	public T[] results;
}
