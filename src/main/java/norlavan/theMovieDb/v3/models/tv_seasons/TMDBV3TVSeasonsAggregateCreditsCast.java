/*
 * Aggregate cast member of a season: person fields, the roles played with an episode count for
 * each role, and a total episode count.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsAggregateCreditsCast {
	public boolean adult;
	public int gender;
	public int id;
	public String known_for_department;
	public String name;
	public int order;
	public String original_name;
	public double popularity;
	public String profile_path;
	/**
	 * Each role carries its own episode_count; total_episode_count is a separate field, and no
	 * code here checks it against their sum.
	 */
	public TMDBV3TVSeasonsAggregateCreditsCastRole[] roles;
	public int total_episode_count;
	
	@Override
	public String toString() {
		// Fields print in alphabetical order, which differs from declaration order; roles expand
		// through their own toString, e.g. roles=[{character=X, credit_id=Y, episode_count=3}].
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("adult=").append(adult);
		sb.append(", gender=").append(gender);
		sb.append(", id=").append(id);
		sb.append(", known_for_department=").append(known_for_department);
		sb.append(", name=").append(name);
		sb.append(", order=").append(order);
		sb.append(", original_name=").append(original_name);
		sb.append(", popularity=").append(popularity);
		sb.append(", profile_path=").append(profile_path);
		sb.append(", roles=").append(Arrays.toString(roles));
		sb.append(", total_episode_count=").append(total_episode_count);
		sb.append("}");
		return sb.toString();
	}

}
