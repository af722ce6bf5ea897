package norlavan.theMovieDb.v3.models.person;

import norlavan.theMovieDb.v3.models.find.TMDBV3FindKnownFor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for an image that is tagged
 * with a person.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonTaggedImagesResult {
    /**
     * The image's aspect ratio.
     */
    public double aspect_ratio;
    /**
     * The image's file path.
     */
    public String file_path;
    /**
     * The image's height.
     */
    public int height;
    /**
     * The image's unique database ID.
     */
    public int id;
    /**
     * The image's media.
     */
    public TMDBV3FindKnownFor media;
    /**
     * The image's type of media.
     */
    public String media_type;
    /**
     * The image's 2-digit representation of the original language.
     */
    public String iso_639_1;
    /**
     * The image's average vote rating out of 10.
     */
    public double vote_average;
    /**
     * The image's vote count.
     */
    public int vote_count;
    /**
     * The image's width.
     */
    public int width;
    /**
     * Determines what type of image the actual image is.
     */
    public String image_type;
}
