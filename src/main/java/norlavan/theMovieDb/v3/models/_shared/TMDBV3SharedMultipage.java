/*
 * Adds page number, page count and total result count to the inherited results array.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedMultipage<T> extends TMDBV3SharedResults<T> {
	public int page;
	public int total_pages;
	public int total_results;
}
