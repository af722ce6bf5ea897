/*
 * Holds a season's id and its poster list as Jackson maps them from the response, ignoring keys
 * with no field; toString shows the posters through Arrays.toString.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedPoster;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsImages {
  // {
  //    "posters": [
  //      {
  //        "aspect_ratio": 0.7154157862117175,
  //        "image": "f24lpgT0EE2kSEk3e7R1jK5IFzr.jpg",
  //        "created_at": "2014-11-20 20:47:05 UTC",
  //        "id": 30179,
  //        "iso_639_1": "es"
  //      }
  //    ],
  //    "id": 12045
  // }

  public int id;
  /**
   * A missing posters key leaves this null, which toString prints as null.
   */
  public TMDBV3SharedPoster[] posters;

  @Override
  public String toString() {
    return "{" +
        "id=" + this.id +
        ", posters=" + Arrays.toString(this.posters) +
        "}";
  }
}
