/*
 * One translation: country and language codes, names, and the translated data in a nested object.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedTranslation {
	public String iso_3166_1;
	public String iso_639_1;
	public String name;
	public String english_name;
	public TMDBV3SharedTranslationData data;
}
