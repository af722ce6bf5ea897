/*
 * Jackson binding for one movie certification entry within a country's array.
 */
package norlavan.theMovieDb.v3.models.certifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3CertificationsMovieCertification {
    /**
     * Read from the key as a plain int, and left at 0 if the key is absent.
     */
    public int order;
    public String certification;
    public String meaning;
}
