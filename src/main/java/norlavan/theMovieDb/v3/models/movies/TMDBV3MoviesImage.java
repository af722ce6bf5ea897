/*
 * Image metadata; aspect_ratio is read from JSON and never computed from width and height, so all
 * three come as given.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesImage {

    public double aspect_ratio;
    public String file_path;
    public int height;
    public String iso_639_1;
    public double vote_average;
    public int vote_count;
    public int width;

    public TMDBV3MoviesImage() {

    }

}
