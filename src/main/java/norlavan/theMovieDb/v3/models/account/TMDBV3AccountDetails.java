/*
 * Jackson binding for account details, whose avatar field nests the avatar and gravatar classes.
 */
package norlavan.theMovieDb.v3.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3AccountDetails {
    public TMDBV3AccountAvatar avatar;
    public int id;
    public String iso_639_1;
    public String iso_3166_1;
    public String name;
    /**
     * Stays false when the key is absent, just as if it had been sent as false.
     */
    public boolean include_adult;
    public String username;
}
