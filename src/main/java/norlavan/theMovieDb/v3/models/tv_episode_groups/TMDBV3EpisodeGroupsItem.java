/*
 * One group inside an episode-group response, with its episodes array plus id, name, order and a
 * locked flag.
 */
package norlavan.theMovieDb.v3.models.tv_episode_groups;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3EpisodeGroupsItem {

	public TMDBV3EpisodeGroupsItemEpisode[] episodes;
	public int id;
	public String name;
	public int order;
	public boolean locked;
}
