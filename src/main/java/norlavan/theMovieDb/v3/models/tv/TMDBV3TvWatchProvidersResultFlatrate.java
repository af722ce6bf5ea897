/*
 * Holds one flatrate provider with its id, name, logo path and an int display_priority that is
 * stored as sent; nothing here sorts by it.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvWatchProvidersResultFlatrate {

    public int display_priority;

    public String logo_path;

    public int provider_id;

    public String provider_name;

}
