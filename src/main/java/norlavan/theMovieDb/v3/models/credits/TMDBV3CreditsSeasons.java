/*
 * Jackson binding for one season entry in a credit's media, holding its air date, poster and
 * number.
 */
package norlavan.theMovieDb.v3.models.credits;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3CreditsSeasons {
    public String air_date;
    public String poster_path;
    public int season_number;
}
