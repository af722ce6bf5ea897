/*
 * Crew member credited in a season, also used by episode credits; each entry pairs a person with
 * one department and one job.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsCreditsCrew {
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
		// Prints keys alphabetically like the cast type, with job placed between id and
		// known_for_department; nulls print as null.
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("adult=").append(adult);
		sb.append(", credit_id=").append(credit_id);
		sb.append(", department=").append(department);
		sb.append(", gender=").append(gender);
		sb.append(", id=").append(id);
		sb.append(", job=").append(job);
		sb.append(", known_for_department=").append(known_for_department);
		sb.append(", name=").append(name);
		sb.append(", original_name=").append(original_name);
		sb.append(", popularity=").append(popularity);
		sb.append(", profile_path=").append(profile_path);
		sb.append("}");
		return sb.toString();
	}

}
