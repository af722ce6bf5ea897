/*
 * Account flags for one series; rated is an Object, so Jackson binds whatever JSON shape arrives
 * there, e.g. a Boolean or a Map.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvAccountStates {
	public int id;
	public boolean favorite;
	public Object rated;
	public boolean watchlist;
}
