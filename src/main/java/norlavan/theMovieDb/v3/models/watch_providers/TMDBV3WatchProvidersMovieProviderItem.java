/*
 * Holds one watch provider entry as Jackson maps it from a JSON object like the sample, each key
 * filling the public field of the same name.
 */
package norlavan.theMovieDb.v3.models.watch_providers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3WatchProvidersMovieProviderItem {
  // {
  // "logo_path": "/oTKUfxMl7AWYers885keDqAXwFG.jpg",
  // "provider_id": 2,
  // "provider_name": "Apple iTunes",
  // "display_priority": 6
  // }

  public int display_priority;
  public String logo_path;
  public String provider_name;
  public String provider_id;
}
