/*
 * One creator of a series, with a credit_id, the raw int gender and a profile image path.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvDetailsCreatedBy {
	
	public String credit_id;
	public int gender;
	public String profile_path;
	public int id;
	public String name;
}
