/*
 * Crew member on an episode: department, job, credit id, name, person id and profile image path.
 */
package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeDetailsCrew {

	public String department;
	public String job;
	public String credit_id;
	public String name;
	public int id;
	public String profile_path;
}
