package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * results maps each country code to its entry, holding a link and flatrate providers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvWatchProviders {

    public int id;

    public Map<String, TMDBV3TvWatchProvidersResult> results;

}
