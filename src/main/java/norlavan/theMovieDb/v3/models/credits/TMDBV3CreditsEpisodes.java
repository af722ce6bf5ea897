/*
 * With no fields and unknown keys ignored, each episode object binds to an empty instance, so only
 * the array length survives.
 */
package norlavan.theMovieDb.v3.models.credits;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3CreditsEpisodes {


}
