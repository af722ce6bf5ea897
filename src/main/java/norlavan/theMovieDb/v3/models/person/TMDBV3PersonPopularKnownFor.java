package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedNameId;

/**
 * This model contains the data for a known_for object retrieve from a other
 * media response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonPopularKnownFor extends TMDBV3SharedNameId {
    /**
     * Indication wether the movie known for may have
     * been distributed in adult entertainment or if it itself is adult entertainment.
     */
    public boolean adult;
    /**
     * The movie known for's overview description.
     */
    public String overview;
    /**
     * The movie known for's release date.
     */
    public String release_date;
    /**
     * The movie known for's original title.
     */
    public String original_title;
    /**
     * The movie known for's genre ID's.
     */
    public int[] genre_ids;
    /**
     * The movie known for's media type.
     */
    public String media_type;
    /**
     * The movie known for's original language.
     */
    public String original_language;
    /**
     * The movie known for's title.
     */
    public String title;
    /**
     * The movie known for's backdrop picture.
     */
    public String backdrop_path;
    /**
     * The movie known for's vote count.
     */
    public int vote_count;
    /**
     * Indication wether the movie known for
     * has been uploaded with a video, e.g. a trailer.
     */
    public boolean video;
    /**
     * The movie known for's popularity score.
     */
    public double popularity;
    /**
     * The movie known for's poster art piece.
     */
    public String poster_path;
    /**
     * The movie known for's vote average.
     */
    public double vote_average;
    /**
     * The TV show known for's origin country ID's.
     */
    public String[] origin_country;
    /**
     * The TV show known for's first air date release.
     */
    public String first_air_date;
    /**
     * The TV show known for's original name.
     */
    public String original_name;
}
