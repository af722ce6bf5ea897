package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * results is an array of entries, each holding a link and flatrate providers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvWatchProviders {

    public int id;

    public TMDBV3TvWatchProvidersResult[] results;

}
