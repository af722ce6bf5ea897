package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for a translation attached to
 * a person.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonTranslations {
    /**
     * A list containing objects of
     * {@link TMDBV3PersonTranslationsItem} that contains data for the
     * different translations available.
     */
    public TMDBV3PersonTranslationsItem[] translations;
    /**
     * The person's unique database ID.
     */
    public int id;
}
