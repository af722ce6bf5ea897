package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedImage;

/**
 * This model contains the data for images attached to a
 * person entity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonImages {
    /**
     * The person's unique database ID.
     */
    public int id;
    /**
     * A list of {@link TMDBV3SharedImage} objects that
     * represent the image's connected to the person's entity.
     */
    public TMDBV3SharedImage[] profiles;
}
