/*
 * One production company; logo_path and origin_country stay null when absent, and a missing id
 * reads as 0.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesProductionCompany {

    public String name;
    public int id;
    public String logo_path;
    public String origin_country;

    public TMDBV3MoviesProductionCompany() {

    }

}
