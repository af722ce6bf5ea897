/*
 * Holds a review author's profile; rating is an int, so a missing rating reads as 0.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvReviewAuthorDetails {

    public String avatar_path;

    public int rating;

    public String name;

    public String username;

}
