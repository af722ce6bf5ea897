/*
 * Declares no fields, so Jackson reads each episode match as an empty object and discards every
 * key.
 */
package norlavan.theMovieDb.v3.models.find;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3FindTvEpisodeResult {

    public TMDBV3FindTvEpisodeResult() {

    }

}
