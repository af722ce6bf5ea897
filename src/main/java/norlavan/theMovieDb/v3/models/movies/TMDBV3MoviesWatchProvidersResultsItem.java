/*
 * Offers for one results entry: a link plus three arrays of
 * TMDBV3MoviesWatchProvidersResultsItemEntry, named flatrate, rent and buy; an offer kind absent
 * from the JSON leaves its array null, not empty.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesWatchProvidersResultsItem {

    public String link;
    public TMDBV3MoviesWatchProvidersResultsItemEntry[] flatrate;
    public TMDBV3MoviesWatchProvidersResultsItemEntry[] rent;
    public TMDBV3MoviesWatchProvidersResultsItemEntry[] buy;

    public TMDBV3MoviesWatchProvidersResultsItem() {

    }

}
