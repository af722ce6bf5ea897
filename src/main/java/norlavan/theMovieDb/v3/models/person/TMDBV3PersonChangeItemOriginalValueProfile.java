package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for a person change's image profile original value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonChangeItemOriginalValueProfile {
    /**
     * The original file's path.
     */
    public String file_path;
}
