/*
 * Language entry with English name, ISO 639-1 code and name; unknown JSON fields are ignored.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedLanguage {
	public String english_name;
	public String iso_639_1;
	public String name;
	
	/**
	 * Prints each field inside braces, with null fields shown as null.
	 */
	@Override
	public String toString() {
		return new StringBuilder("{")
				.append("english_name=").append(english_name)
				.append(", iso_639_1=").append(iso_639_1)
				.append(", name=").append(name)
				.append("}").toString();
	}
}
