/*
 * One review; author holds a plain name string while author_details nests a
 * TMDBV3MoviesReviewAuthorDetails object, and both timestamps stay raw strings.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesReview {

    public String author;
    public TMDBV3MoviesReviewAuthorDetails author_details;
    public String content;
    public String created_at;
    public String id;
    public String updated_at;
    public String url;

    public TMDBV3MoviesReview() {

    }

}
