package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for the response of a person's changes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonChanges {
    /**
     * The change's key.
     */
    public String key;
    /**
     * A list of {@link TMDBV3PersonChangesItem} that represent the change's items.
     */
    public TMDBV3PersonChangesItem[] items;
}
