/*
 * Paged results that also carry a minimum and maximum date range object.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedMultipageDates<T> extends TMDBV3SharedMultipage<T> {
	public TMDBV3SharedDates dates;
}
