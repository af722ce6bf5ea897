/*
 * Holds one guest star of a season's episode, mapped by Jackson from a JSON object like the
 * sample. Each key goes to the public field of the same name, and unknown keys are dropped;
 * toString prints the class name and every field in brackets.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsDetailsEpisodeGuestStar {
  // {
  // "credit_id": "52c53264760ee367a70c059d",
  // "order": 1,
  // "character": "Barack Obama",
  // "adult": false,
  // "gender": 2,
  // "id": 456118,
  // "known_for_department": "",
  // "name": "Barack Obama",
  // "original_name": "Barack Obama",
  // "popularity": 4.1825,
  // "profile_path": "/2Di8lwyT5twjkXqHTHaaOOX8kO.jpg"
  // }

  public String credit_id;
  public int order;
  public String character;
  public boolean adult;
  public int gender;
  public int id;
  public String known_for_department;
  public String name;
  public String original_name;
  public double popularity;
  public String profile_path;
  /**
   * episode_count and person_id aren't in the sample, so they remain null when a response leaves
   * them out.
   */
  public String episode_count;
  public String person_id;

  @Override
  public String toString() {
    return "TMDBV3TVSeasonsDetailsEpisodeGuestStar [credit_id=" + this.credit_id + ", order=" + this.order
        + ", character=" + this.character + ", adult=" + this.adult + ", gender=" + this.gender + ", id=" + this.id
        + ", known_for_department=" + this.known_for_department + ", name=" + this.name + ", original_name="
        + this.original_name + ", popularity=" + this.popularity + ", profile_path=" + this.profile_path
        + ", episode_count=" + this.episode_count + ", person_id=" + this.person_id + "]";
  }
}
