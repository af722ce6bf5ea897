/*
 * Translated title, overview and homepage; unknown JSON fields are ignored.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedTranslationData {
	public String title;
	public String overview;
	public String homepage;
	
	/**
	 * Prints homepage, overview and title in alphabetical order rather than declaration order,
	 * inside braces.
	 */
	@Override
	public String toString() {
		return new StringBuilder("{")
				.append("homepage=").append(homepage)
				.append(", overview=").append(overview)
				.append(", title=").append(title)
				.append("}").toString();
	}	
}
