/*
 * Cast member credited in a season, also used for episode cast and guest stars; JSON keys bind
 * directly onto the public fields of the same names.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsCreditsCast {
	public boolean adult;
	public String character;
	public String credit_id;
	/**
	 * gender is an int code that stays 0 when the key is absent.
	 */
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
		// Keys print alphabetically, e.g. {adult=false, character=X, credit_id=c1, gender=0, ...};
		// null strings print as null.
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("adult=").append(adult);
		sb.append(", character=").append(character);
		sb.append(", credit_id=").append(credit_id);
		sb.append(", gender=").append(gender);
		sb.append(", id=").append(id);
		sb.append(", known_for_department=").append(known_for_department);
		sb.append(", name=").append(name);
		sb.append(", order=").append(order);
		sb.append(", original_name=").append(original_name);
		sb.append(", popularity=").append(popularity);
		sb.append(", profile_path=").append(profile_path);
		sb.append("}");
		return sb.toString();
	}

}
