/*
 * Aggregate crew member of a season: person fields, a department, and the jobs held with an
 * episode count for each job.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsAggregateCreditsCrew {
	public boolean adult;
	public String department;
	public int gender;
	public int id;
	/**
	 * Each job holds its own episode_count, separate from total_episode_count below.
	 */
	public TMDBV3TVSeasonsAggregateCreditsCrewJob[] jobs;
	public String known_for_department;
	public String name;
	public String original_name;
	public double popularity;
	public String profile_path;
	public int total_episode_count;
	
	@Override
	public String toString() {
		// Output follows alphabetical key order; jobs expand through their own toString, and a
		// null jobs array prints as jobs=null.
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("adult=").append(adult);
		sb.append(", department=").append(department);
		sb.append(", gender=").append(gender);
		sb.append(", id=").append(id);
		sb.append(", jobs=").append(Arrays.toString(jobs));
		sb.append(", known_for_department=").append(known_for_department);
		sb.append(", name=").append(name);
		sb.append(", original_name=").append(original_name);
		sb.append(", popularity=").append(popularity);
		sb.append(", profile_path=").append(profile_path);
		sb.append(", total_episode_count=").append(total_episode_count);
		sb.append("}");
		return sb.toString();
	}

}
