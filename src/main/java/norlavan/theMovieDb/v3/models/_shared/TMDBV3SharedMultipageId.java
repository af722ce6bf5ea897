/*
 * Paged results tagged with the integer id they belong to.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedMultipageId<T> extends TMDBV3SharedMultipage<T> {
	public int id;
}
