package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown keys are ignored. Absent numeric fields read as 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvCreditsCast {
	public boolean adult;
	public String character;
	public String credit_id;
	public int gender;
	public int id;
	public String known_for_department;
	public String name;
	public int order;
	public String original_name;
	public double popularity;
	public String profile_path;

	@Override
	public String toString() {
		return "{" + "adult=" + adult + ", character=" + character + ", credit_id=" + credit_id + ", gender="
				+ gender + ", id=" + id + ", known_for_department=" + known_for_department + ", name=" + name
				+ ", order=" + order + ", original_name=" + original_name + ", popularity=" + popularity
				+ ", profile_path=" + profile_path + "}";
	}
}
