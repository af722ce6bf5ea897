package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown keys are ignored, so only the fields declared below are kept.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsVideosResult {
  // {
  // "id": "52ee60f69251416516031b51",
  // "iso_639_1": "us",
  // "iso_3166_1": "en",
  // "key": "osHmNUZRYQ4",
  // "name": "Chrissy Teigen And John Legend's First Dance",
  // "official": false,
  // "published_at": "2014-04-30T19:25:49.000Z",
  // "site": "YouTube",
  // "size": 360,
  // "type": "Featurette"
  // }

  String iso_639_1;
  String iso_3166_1;
  String key;
  String site;
  /**
   * A missing size or official flag reads as 0 or false, not null.
   */
  int size;
  String type;
  boolean official;
  String published_at;
  public String id;
  public String name;

  @Override
  public String toString() {
    return "{" +
        "id=" + this.id +
        ", iso_3166_1=" + this.iso_3166_1 +
        ", iso_639_1=" + this.iso_639_1 +
        ", key=" + this.key +
        ", name=" + this.name +
        ", official=" + this.official +
        ", published_at=" + this.published_at +
        ", site=" + this.site +
        ", size=" + this.size +
        ", type=" + this.type +
        "}";
  }
}
