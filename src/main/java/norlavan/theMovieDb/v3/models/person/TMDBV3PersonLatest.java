package norlavan.theMovieDb.v3.models.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedNameId;

/**
 * This model contains the data for the response related to
 * the latest added person.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3PersonLatest extends TMDBV3SharedNameId {
    /**
     * Indication wether the person has visited adult entertainment.
     */
    public boolean adult;
    /**
     * A list of different responses that are supposed to represent
     * different alternative names the person has been registered
     * with.
     */
    public Object[] also_known_as;
    /**
     * The person's biography description.
     */
    public String biography;
    /**
     * The person's date of birth.
     */
    public String birthday;
    /**
     * The person's date of death.
     */
    public String deathday;
    /**
     * The person's gender.
     */
    public int gender;
    /**
     * The hyperlink of a web source regarding the person.
     */
    public String homepage;
    /**
     * The IMDB index ID of the person.
     */
    public String imdb_id;
    /**
     * The person's place of birth.
     */
    public String place_of_birth;
    /**
     * The person's popularity score.
     */
    public double popularity;
    /**
     * The person's profile picture file path.
     */
    public String profile_path;
}
