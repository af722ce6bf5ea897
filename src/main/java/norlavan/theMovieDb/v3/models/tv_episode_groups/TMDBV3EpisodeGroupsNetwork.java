/*
 * Network attached to an episode group: logo path, numeric id, name and origin country, bound from
 * JSON.
 */
package norlavan.theMovieDb.v3.models.tv_episode_groups;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3EpisodeGroupsNetwork {

	public String logo_path;
	public int id;
	public String name;
	public String origin_country;
}
