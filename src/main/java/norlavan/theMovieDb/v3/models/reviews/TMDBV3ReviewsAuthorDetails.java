/*
 * Author details nested inside a review; a missing or null rating leaves the int at zero, which
 * looks the same as a real zero.
 */
package norlavan.theMovieDb.v3.models.reviews;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3ReviewsAuthorDetails {
    public String name;
    public String username;
    public String avatar_path;
    public int rating;
}
