/*
 * Holds the translated homepage, name and overview nested inside one translation entry.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvTranslationsResultData {

    public String homepage;

    public String name;

    public String overview;

}
