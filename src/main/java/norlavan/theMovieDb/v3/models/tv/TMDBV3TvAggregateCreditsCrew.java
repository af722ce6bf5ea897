/*
 * One aggregate crew member; it extends TMDBV3SharedNameId, has a department and a jobs array
 * where each job carries its own episode_count, and is bound by Jackson with unknown properties
 * ignored.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedNameId;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvAggregateCreditsCrew extends TMDBV3SharedNameId {
	
	public boolean adult;
	public int gender;
	public String known_for_department;
	public String original_name;
	public double popularity;
	public String profile_path;
	public TMDBV3TvAggregateCreditsCrewJob[] jobs;
	public String department;
	public int total_episode_count;
	@Override
	public String toString() {
		// Skips super.toString, so nothing from TMDBV3SharedNameId is printed; each job prints
		// through TMDBV3TvAggregateCreditsCrewJob's own bracketed toString.
		return "{" + "adult=" + adult + ", department=" + department + ", gender=" + gender + ", jobs="
				+ Arrays.toString(jobs) + ", known_for_department=" + known_for_department + ", original_name="
				+ original_name + ", popularity=" + popularity + ", profile_path=" + profile_path
				+ ", total_episode_count=" + total_episode_count + "}";
	}
	
}
