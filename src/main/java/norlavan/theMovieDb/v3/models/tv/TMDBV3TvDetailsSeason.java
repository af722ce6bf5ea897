/*
 * Jackson maps each key of a season entry onto the public field of the same name. toString prints
 * all seven fields in declaration order inside braces.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One season entry of the tv details. Absent numbers read as 0, so season_number 0 (specials) is
 * indistinguishable from missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvDetailsSeason {

    public String air_date;

    public int episode_count;

    public int id;

    public String name;

    public String overview;

    public String poster_path;

    public int season_number;

    @Override
    public String toString() {
        // Null strings print as the word null, so a season without an air date reads, for example,
        // {air_date=null, episode_count=8, ...}.
        StringBuilder builder = new StringBuilder();
        builder.append("{air_date=");
        builder.append(air_date);
        builder.append(", episode_count=");
        builder.append(episode_count);
        builder.append(", id=");
        builder.append(id);
        builder.append(", name=");
        builder.append(name);
        builder.append(", overview=");
        builder.append(overview);
        builder.append(", poster_path=");
        builder.append(poster_path);
        builder.append(", season_number=");
        builder.append(season_number);
        builder.append("}");
        return builder.toString();
    }

}
