package norlavan.theMovieDb.v3.models.watch_providers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * native_name can hold non-Latin text, as in the sample.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3WatchProvidersRegionItem {
  // {
  // "iso_3166_1": "AE",
  // "english_name": "United Arab Emirates",
  // "native_name": "دولة الإمارات العربية المتحدة"
  // }

  public String iso_3166_1;
  public String english_name;
  public String native_name;
}
