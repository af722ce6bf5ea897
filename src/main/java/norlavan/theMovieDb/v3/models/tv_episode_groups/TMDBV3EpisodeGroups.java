/*
 * Holds one decoded episode-group response; unknown JSON keys are skipped, and absent numeric
 * fields stay 0.
 */
package norlavan.theMovieDb.v3.models.tv_episode_groups;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3EpisodeGroups {

	public String description;
	public int episode_count;
	public int group_count;
	public int id;
	public String name;
	public TMDBV3EpisodeGroupsNetwork network;
	public int type;
	public TMDBV3EpisodeGroupsItem[] groups;
}
