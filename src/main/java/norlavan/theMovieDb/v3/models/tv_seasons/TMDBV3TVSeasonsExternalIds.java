/*
 * Holds the ids other catalogues use for a season, read by Jackson from the keys matching the
 * public field names, with unknown keys ignored; toString prints them in braces.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsExternalIds {
  // {
  // "freebase_mid": "/m/05qdt52",
  // "freebase_id": "/en/5_days_of_war",
  // "id": 109933,
  // "tvdb_id": 270991,
  // "tvrage_id": 35849
  // }

  public String freebase_mid;
  public String freebase_id;
  /**
   * A missing tvdb_id or tvrage_id leaves 0.
   */
  public int tvdb_id;
  public int tvrage_id;
  public int id;

  @Override
  public String toString() {
    return "{" +
        "freebase_id=" + this.freebase_id +
        ", freebase_mid=" + this.freebase_mid +
        ", id=" + this.id +
        ", tvdb_id=" + this.tvdb_id +
        ", tvrage_id=" + this.tvrage_id +
        "}";
  }
}
