package norlavan.theMovieDb.v3.models.configuration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown keys are ignored; an image URL is base_url (or secure_base_url) + size + file_path.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3ConfigurationImage {
    /**
     * A size from one of the lists goes between base and path: base_url + "w500" + "/a.jpg".
     */
    public String base_url;
    public String secure_base_url;
    public String[] backdrop_sizes;
    public String[] logo_sizes;
    public String[] poster_sizes;
    public String[] profile_sizes;
    public String[] still_sizes;
}
