package norlavan.theMovieDb.v3.models.watch_providers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

import norlavan.theMovieDb.v3.models.movies.TMDBV3MoviesWatchProvidersResultsItem;

/**Model for "Watch provider"- category model for endpoint 'tv/{tv_id}/watch/providers'
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3WatchProvidersTVProvider {
  // {
  //    "id": 1396,
  //    "results": {
  //      "AE": {
  //        "buy": [
  //          {
  //            "logo_path": "/5KP02PUOIzO7uYwzY4lvYMGEXTP.jpg",
  //            "provider_id": 3,
  //            "provider_name": "Google Play Movies",
  //            "display_priority": 3
  //          }]}}}

  public Map<String, TMDBV3MoviesWatchProvidersResultsItem> results;
}
