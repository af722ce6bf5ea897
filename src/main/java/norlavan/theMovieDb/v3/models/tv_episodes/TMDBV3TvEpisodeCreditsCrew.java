package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown keys are ignored. Absent numeric fields read as 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeCreditsCrew {

	public boolean adult;
	public String credit_id;
	public String department;
	public int gender;
	public int id;
	public String job;
	public String known_for_department;
	public String name;
	public String original_name;
	public double popularity;
	public String profile_path;
}
