/*
 * Value type of the per-country map; flatrate stays null when its key is absent.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvWatchProvidersResult {

    public TMDBV3TvWatchProvidersResultFlatrate[] flatrate;

    public String link;

}
