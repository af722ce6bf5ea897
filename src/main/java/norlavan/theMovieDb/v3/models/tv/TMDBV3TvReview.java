/*
 * Holds one review; author_details is a nested object, and created_at and updated_at stay as raw
 * Strings with no date parsing.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvReview {

    public String author;

    public TMDBV3TvReviewAuthorDetails author_details;

    public String content;

    public String created_at;

    public String id;

    public String updated_at;

    public String url;

}
