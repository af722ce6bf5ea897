package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * aspect_ratio is an int, so a fractional JSON value must coerce or fail under the mapper's
 * settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvImagesBackdrop {

    public int aspect_ratio;

    public String file_path;

    public int height;

    public String iso_639_1;

    public double vote_average;

    public int vote_count;

    public int width;

}
