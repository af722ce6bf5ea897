/*
 * One provider with an id, a name, a logo path and display_priority; the class only stores the
 * priority, and nothing here sorts by it.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesWatchProvidersResultsItemEntry {

    public int display_priority;
    public String logo_path;
    public int provider_id;
    public String provider_name;

    public TMDBV3MoviesWatchProvidersResultsItemEntry() {

    }

}
