/*
 * Jackson binding keyed by country: each field name is the exact JSON key and holds that country's
 * array of certifications.
 */
package norlavan.theMovieDb.v3.models.certifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3CertificationsMovieCertifications {
    /**
     * Keys with no matching field are dropped, and a field whose key is absent stays null, so
     * supporting another key means adding a field with that exact upper-case name.
     */
    public TMDBV3CertificationsMovieCertification[] US;
    public TMDBV3CertificationsMovieCertification[] CA;
    public TMDBV3CertificationsMovieCertification[] DE;
    public TMDBV3CertificationsMovieCertification[] GB;
    public TMDBV3CertificationsMovieCertification[] AU;
    public TMDBV3CertificationsMovieCertification[] BR;
    public TMDBV3CertificationsMovieCertification[] FR;
    public TMDBV3CertificationsMovieCertification[] NZ;
    public TMDBV3CertificationsMovieCertification[] IN;
}
