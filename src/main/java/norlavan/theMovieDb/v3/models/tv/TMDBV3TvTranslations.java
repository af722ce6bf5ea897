/*
 * Pairs a show id with an array of translation entries, which is null when the key is absent.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvTranslations {

    public int id;

    public TMDBV3TvTranslationsResult[] translations;

}
