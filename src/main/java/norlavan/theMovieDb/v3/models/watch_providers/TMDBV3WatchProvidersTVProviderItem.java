/*
 * Holds one provider entry of the shape sampled below; Jackson fills each public field from the
 * JSON key of the same name and skips other keys.
 */
package norlavan.theMovieDb.v3.models.watch_providers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3WatchProvidersTVProviderItem {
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
