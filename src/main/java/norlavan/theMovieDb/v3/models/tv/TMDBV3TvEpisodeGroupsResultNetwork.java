/*
 * Network nested in a group entry; it has no toString, so printing it gives Object's default text.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeGroupsResultNetwork {

    public int id;

    public String logo_path;

    public String name;

    public String origin_country;

}
