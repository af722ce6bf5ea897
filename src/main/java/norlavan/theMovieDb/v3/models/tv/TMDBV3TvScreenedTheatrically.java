/*
 * Holds one episode's id, season and episode numbers, all ints that default to 0.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvScreenedTheatrically {

    public int episode_number;

    public int id;

    public int season_number;

}
