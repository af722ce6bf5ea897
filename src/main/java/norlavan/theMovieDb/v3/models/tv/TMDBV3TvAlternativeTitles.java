/*
 * One alternative title of a series, with its iso_3166_1 country code and a type.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvAlternativeTitles {
	
	public String title;
	public String iso_3166_1;
	public String type;
}
