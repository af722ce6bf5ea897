/*
 * Jackson binding for an account's avatar JSON object, which only nests the gravatar object.
 */
package norlavan.theMovieDb.v3.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3AccountAvatar {
    public TMDBV3AccountGravatar gravatar;

}
