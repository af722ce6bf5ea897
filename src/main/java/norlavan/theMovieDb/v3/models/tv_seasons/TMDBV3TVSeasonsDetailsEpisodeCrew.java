/*
 * Holds one crew credit of a season's episode. Jackson fills the public fields from a JSON object
 * like the sample below by matching each snake_case key to the field of the same name, and skips
 * keys with no field. toString lists every field in braces.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsDetailsEpisodeCrew {
  // {
  // "department": "Production",
  // "adult": false,
  // "credit_id": "52c542e219c2955e7b07f513",
  // "gender": 2,
  // "id": 1195,
  // "job": "Executive Producer",
  // "known_for_department": "Directing",
  // "name": "Ronald D. Moore",
  // "original_name": "Ronald D. Moore",
  // "popularity": 2.0502,
  // "profile_path": "/q1nrwnig6sSJQT8rr3CtpAFe9Lj.jpg"
  // }

  public String department;
  public String job;
  public String credit_id;
  public boolean adult;
  public int gender;
  public int id;
  /**
   * person_id is absent from the sample, so it stays null unless the response carries it; the
   * primitive id, gender and popularity fall back to 0 the same way.
   */
  public String person_id;
  public String known_for_department;
  public String name;
  public String original_name;
  public double popularity;
  public String profile_path;

  @Override
  public String toString() {
    return "{" +
        "adult=" + this.adult +
        ", credit_id=" + this.credit_id +
        ", department=" + this.department +
        ", gender=" + this.gender +
        ", id=" + this.id +
        ", job=" + this.job +
        ", known_for_department=" + this.known_for_department +
        ", name=" + this.name +
        ", original_name=" + this.original_name +
        ", popularity=" + this.popularity +
        ", profile_path=" + this.profile_path +
        ", person_id=" + this.person_id +
        "}";
  }
}
