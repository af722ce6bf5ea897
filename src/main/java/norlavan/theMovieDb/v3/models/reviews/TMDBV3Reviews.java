/*
 * Jackson binds one review's JSON object to these public fields and skips unknown properties;
 * author_details nests a TMDBV3ReviewsAuthorDetails, and both timestamps stay unparsed strings.
 */
package norlavan.theMovieDb.v3.models.reviews;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3Reviews {
	
	public String id;
	public String author;
	public TMDBV3ReviewsAuthorDetails author_details;
	public String content;
	public String created_at;
	public String iso_639_1;
	public int media_id;
	public String media_title;
	public String media_type;
	public String updated_at;
	public String url;
}
