/*
 * Holds one translation entry: language and country codes, names, and a nested data object with
 * the translated text.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvTranslationsResult {

    public TMDBV3TvTranslationsResultData data;

    public String english_name;

    public String iso_3166_1;

    public String iso_639_1;

    public String name;

}
