/*
 * Holds one season summary inside the latest-show record, with its number, episode count and
 * poster path.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvLatestSeason {

    public String air_date;

    public int episode_count;

    public int id;

    public String poster_path;

    public int season_number;

}
