package norlavan.theMovieDb.v3.models.watch_providers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**Model for "Watch provider regions"- category model for endpoint '/watch/providers/regions'
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3WatchProvidersRegion {
  // {
  // "results": [
  // {
  // "iso_3166_1": "AE",
  // "english_name": "United Arab Emirates",
  // "native_name": "دولة الإمارات العربية المتحدة"
  // }
  // ]
  // }
  public TMDBV3WatchProvidersRegionItem[] results;
}
