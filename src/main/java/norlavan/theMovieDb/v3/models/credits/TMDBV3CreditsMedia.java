/*
 * Jackson binding for the media that a credit points to, including its episode and season arrays.
 */
package norlavan.theMovieDb.v3.models.credits;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3CreditsMedia {
    public String character;
    public String original_name;
    public int id;
    /**
     * Its elements carry no data because the episode class has no fields, so only the count is
     * kept.
     */
    public TMDBV3CreditsEpisodes[] episodes;
    public String name;
    public TMDBV3CreditsSeasons[] seasons;
}
