/*
 * Holds one backdrop image's size, language code and votes; aspect_ratio is kept as sent and is
 * not recomputed from width and height.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvImagesBackdrop {

    public double aspect_ratio;

    public String file_path;

    public int height;

    public String iso_639_1;

    public double vote_average;

    public int vote_count;

    public int width;

}
