/*
 * Jackson binding for the configuration reply, holding the images block and the change keys.
 */
package norlavan.theMovieDb.v3.models.configuration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3Configuration {
    public TMDBV3ConfigurationImage images;
    public String[] change_keys;
}
