/*
 * One aggregate cast member; it extends TMDBV3SharedNameId, holds a roles array of characters with
 * episode counts, and is bound by Jackson with unknown properties ignored.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedNameId;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvAggregateCreditsCast extends TMDBV3SharedNameId {
	
	public boolean adult;
	public int gender;
	public String known_for_department;
	public String original_name;
	public double popularity;
	public String profile_path;
	public TMDBV3TvAggregateCreditsCastRole[] roles;
	public int total_episode_count;
	public int order;
	
	@Override
	public String toString() {
		// Does not call super.toString, so nothing from TMDBV3SharedNameId appears in the output;
		// roles print element by element via Arrays.toString.
		return "{" + "adult=" + adult + ", gender=" + gender + ", known_for_department=" + known_for_department
				+ ", order=" + order + ", original_name=" + original_name + ", popularity=" + popularity
				+ ", profile_path=" + profile_path + ", roles=" + Arrays.toString(roles) + ", total_episode_count="
				+ total_episode_count + "}";
	}
	
}
