/*
 * Jackson binding for one collection image.
 */
package norlavan.theMovieDb.v3.models.collections;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3CollectionsImage {
    /**
     * Read as sent, and not computed from width and height.
     */
    public double aspect_ratio;
    public String file_path;
    public int height;
    public String iso_639_1;
    public int width;
}
