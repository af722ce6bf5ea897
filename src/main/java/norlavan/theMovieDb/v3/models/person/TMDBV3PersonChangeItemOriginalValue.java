package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for a person change's item original value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonChangeItemOriginalValue {
    /**
     * A {@link TMDBV3PersonChangeItemOriginalValueProfile}
     * object that contain the original file path.
     */
    public TMDBV3PersonChangeItemOriginalValueProfile profile;
}
