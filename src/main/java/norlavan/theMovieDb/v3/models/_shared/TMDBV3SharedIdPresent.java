/*
 * Pairs a string id with an item_present flag; unknown JSON properties are ignored.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedIdPresent {
	public String id;
	public boolean item_present;
}
