/*
 * Jackson binding for a credit's details, nesting the person as a shared name and id pair and the
 * media as its own class.
 */
package norlavan.theMovieDb.v3.models.credits;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedNameId;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3CreditsDetails {
    public String department;
    public TMDBV3SharedNameId person;
    public String job;
    public String media_type;
    public String credit_type;
    /**
     * Typed as a String, unlike the int ids in the other model classes, so a JSON string id binds
     * here.
     */
    public String id;
    public TMDBV3CreditsMedia media;
}
