/*
 * Jackson binding for one country entry, a code with its English name.
 */
package norlavan.theMovieDb.v3.models.configuration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3ConfigurationCountry {
    public String iso_3166_1;
    public String english_name;
}
