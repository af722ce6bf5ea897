package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This model contains the data for the media (movie or TV show)
 * a tagged image belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonTaggedImagesResultMedia {
    /**
     * Indication wether the media is adult entertainment.
     */
    public boolean adult;
    /**
     * The media's backdrop file path.
     */
    public String backdrop_path;
    /**
     * The media's genre ID's.
     */
    public int[] genre_ids;
    /**
     * The media's unique database ID.
     */
    public int id;
    /**
     * The media's original language.
     */
    public String original_language;
    /**
     * The media's overview description.
     */
    public String overview;
    /**
     * The media's popularity score.
     */
    public double popularity;
    /**
     * The media's poster file path.
     */
    public String poster_path;
    /**
     * The media's average vote rating out of 10.
     */
    public double vote_average;
    /**
     * The media's vote count.
     */
    public int vote_count;
    /**
     * The movie's original title.
     */
    public String original_title;
    /**
     * The movie's release date.
     */
    public String release_date;
    /**
     * The movie's title.
     */
    public String title;
    /**
     * Indication wether the movie has a video uploaded.
     */
    public boolean video;
    /**
     * The TV show's first air date.
     */
    public String first_air_date;
    /**
     * The TV show's name.
     */
    public String name;
    /**
     * The TV show's original name.
     */
    public String original_name;
    /**
     * The TV show's origin country ID's.
     */
    public String[] origin_country;
}
