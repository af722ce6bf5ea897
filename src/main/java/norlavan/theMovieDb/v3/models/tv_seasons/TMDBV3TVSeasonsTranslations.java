/*
 * Holds a season's id and the array of its translations as Jackson maps them from the response,
 * ignoring unknown keys; toString renders the array through Arrays.toString.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedTranslation;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsTranslations {
  // {
  //    "translations" : [
  //        {
  //            "iso_3166_1": "US",
  //            "iso_639_1": "en",
  //            "name": "English",
  //            "english_name": "English",
  //            "data": {
  //                "title": "Breaking Bad",
  //                "overview": "Omgit&#xef;hduiwghiuwgh"
  //            }
  //        }
  //      ],
  //   "id":1396
  // }


  public int id;
  /**
   * Each element is parsed from one object of the translations array; an absent key leaves this
   * null, and toString then prints null.
   */
  public TMDBV3SharedTranslation[] translations;

  @Override
  public String toString() {
    return "{" +
        "id=" + this.id +
        ", translations=" + Arrays.toString(this.translations) +
        "}";
  }
}
