package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown keys are ignored. Absent numeric fields read as 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvCreditsCrew {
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

	@Override
	public String toString() {
		return "{" + "adult=" + adult + ", credit_id=" + credit_id + ", department=" + department + ", gender="
				+ gender + ", id=" + id + ", job=" + job + ", known_for_department=" + known_for_department
				+ ", name=" + name + ", original_name=" + original_name + ", popularity=" + popularity
				+ ", profile_path=" + profile_path + "}";
	}
}
