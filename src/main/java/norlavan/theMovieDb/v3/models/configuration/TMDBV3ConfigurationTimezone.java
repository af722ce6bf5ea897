/*
 * Jackson binding for one country code and its list of time zone strings.
 */
package norlavan.theMovieDb.v3.models.configuration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3ConfigurationTimezone {
    public String iso_3166_1;
    public String[] zones;
}
