/*
 * One episode listed within a group; Jackson binds each JSON key onto the public field of the same
 * name.
 */
package norlavan.theMovieDb.v3.models.tv_episode_groups;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3EpisodeGroupsItemEpisode {

	public String air_date;
	public int episode_number;
	public int order;
	/**
	 * Typed as Object so any JSON value type binds: Jackson yields a String, number, map, list or
	 * null.
	 */
	public Object production_code;
	public int season_number;
	public String still_path;
	public int id;
	public String name;
	public String overview;
	public double vote_average;
	public int vote_count;
	public double popularity;
	public int show_id;
}
