/*
 * Jackson binding for a collection's translations that reuses the shared translation class for
 * each array element.
 */
package norlavan.theMovieDb.v3.models.collections;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedTranslation;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3CollectionsTranslations {
    public int id;
    public TMDBV3SharedTranslation[] translations;
}
