package norlavan.theMovieDb.v3.models.certifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3CertificationsMovieCertification {
    public int order;
    /**
     * Binds only a JSON key spelled exactly like this field; otherwise it stays null.
     */
    public String certificaton;
    public String meaning;
}
