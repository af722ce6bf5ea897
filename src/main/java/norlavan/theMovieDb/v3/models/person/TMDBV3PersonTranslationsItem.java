package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for a singular translation attached to
 * a person.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonTranslationsItem {
    /**
     * The 2-digit representation for the translation's origin language.
     */
    public String iso_639_1;
    /**
     * The 2-digit representation for the translation's origin country.
     */
    public String iso_3166_1;
    /**
     * The translation's name.
     */
    public String name;
    /**
     * The translation's data in the form of a
     * {@link TMDBV3PersonTranslationsItemData} object.
     */
    public TMDBV3PersonTranslationsItemData data;
    /**
     * The translation's english written name.
     */
    public String english_name;
    /**
     * The translation's database ID.
     */
    public int id;
}
