package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

/**
 * The JSON key "Result" is capitalised, and the field name matches it exactly.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsVideos {
  // {
  // "Result": [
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
  // ],
  // "id": "157"
  // }

  int id;
  /**
   * These fields are package-private, unlike the public fields of the other models in this
   * package.
   */
  TMDBV3TVSeasonsVideosResult[] Result;

  @Override
  public String toString() {
    return "{" +
        "Result=" + Arrays.toString(this.Result) +
        ", id=" + this.id +
        "}";
  }
}
