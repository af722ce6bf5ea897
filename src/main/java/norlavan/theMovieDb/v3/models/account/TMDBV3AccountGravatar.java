/*
 * Innermost level of the account avatar JSON, holding only the hash string.
 */
package norlavan.theMovieDb.v3.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3AccountGravatar {
    public String hash;
}
