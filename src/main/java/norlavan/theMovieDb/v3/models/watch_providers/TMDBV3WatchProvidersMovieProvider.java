package norlavan.theMovieDb.v3.models.watch_providers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

import norlavan.theMovieDb.v3.models.movies.TMDBV3MoviesWatchProvidersResultsItem;

/**Model for "Watch provider"- category model for endpoint 'movie/{movie_id}/watch/providers'
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3WatchProvidersMovieProvider {
  // {
  // "id": 278,
  // "results": {
  // "AE": {
  // "buy": [
  // {
  // "logo_path": "/oTKUfxMl7AWYers885keDqAXwFG.jpg",
  // "provider_id": 2,
  // "provider_name": "Apple iTunes",
  // "display_priority": 6
  // }]},}}

  public Map<String, TMDBV3MoviesWatchProvidersResultsItem> results;
}
