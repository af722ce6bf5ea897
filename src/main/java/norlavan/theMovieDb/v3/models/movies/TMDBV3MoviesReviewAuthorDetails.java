/*
 * Reviewer profile; rating is an int, so a JSON null reads as 0 and Jackson truncates a fractional
 * value by default.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesReviewAuthorDetails {

    public String name;
    public String username;
    public String avatar_path;
    public int rating;

    public TMDBV3MoviesReviewAuthorDetails() {

    }

}
