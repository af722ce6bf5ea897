/*
 * Holds one episode record that Jackson reads from JSON, matching each public snake_case field to
 * the JSON key spelled the same way, and renders it for logs through toString. Keys the class
 * lacks are skipped instead of failing the read. A key absent from the JSON leaves int and double
 * fields at 0 and String fields null.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvDetailsLastEpisodeToAir {

    public String air_date;

    public int episode_number;

    public int id;

    public String name;

    public String overview;

    public double popularity;

    public String production_code;

    public int runtime;

    public int season_number;

    public String still_path;

    public double vote_average;

    public int vote_count;

    @Override
    public String toString() {
        // Builds "TMDBV3TvDetailsLastEpisodeToAir [key=value, ...]" in field order, and a null
        // String prints as the text null; an episode with only id 7 set prints id=7, 0 for the
        // numbers and null for each text field.
        StringBuilder builder = new StringBuilder();
        builder.append("TMDBV3TvDetailsLastEpisodeToAir [air_date=");
        builder.append(air_date);
        builder.append(", episode_number=");
        builder.append(episode_number);
        builder.append(", id=");
        builder.append(id);
        builder.append(", name=");
        builder.append(name);
        builder.append(", overview=");
        builder.append(overview);
        builder.append(", popularity=");
        builder.append(popularity);
        builder.append(", production_code=");
        builder.append(production_code);
        builder.append(", runtime=");
        builder.append(runtime);
        builder.append(", season_number=");
        builder.append(season_number);
        builder.append(", still_path=");
        builder.append(still_path);
        builder.append(", vote_average=");
        builder.append(vote_average);
        builder.append(", vote_count=");
        builder.append(vote_count);
        builder.append("]");
        return builder.toString();
    }

}
