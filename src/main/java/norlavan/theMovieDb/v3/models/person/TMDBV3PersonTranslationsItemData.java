package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for the data item that
 * might be attached to a translation of a person.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonTranslationsItemData {
    /**
     * If this translation's data objects indicate that it's
     * somehow related to a translation of a biography to person,
     * this variable contains the translated data.
     */
    public String biography;
}
