package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for a person's changes item.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonChangesItem {
    /**
     * The changed entity's ID.
     */
    public String id;
    /**
     * A {@link TMDBV3PersonChangeItemOriginalValue}
     * object that contains the item's original value.
     */
    public TMDBV3PersonChangeItemOriginalValue original_value;
    /**
     * The date of when the change occured.
     */
    public String time;
    /**
     * The change's action. e.g. 'updated' was applied to this value.
     */
    public String action;
}
