package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

/**
 * Unknown keys are ignored. Absent numeric fields read as 0, runtime included.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsDetailsEpisode {
	public String air_date;
	public TMDBV3TVSeasonsDetailsEpisodeCrew[] crew;
	public int episode_number;
	public TMDBV3TVSeasonsDetailsEpisodeGuestStar[] guest_stars;
	public int id;
	public String name;
	public String overview;
	public String production_code;
	public int runtime;
	public int season_number;
	public String still_path;
	public double vote_average;
	public int vote_count;
	
	@Override
	public String toString() {
		StringBuilder builder2 = new StringBuilder();
		builder2.append("TMDBV3TVSeasonsDetailsEpisode [air_date=");
		builder2.append(air_date);
		builder2.append(", crew=");
		// Arrays.toString prints each crew entry through its toString. A null array prints "null".
		builder2.append(Arrays.toString(crew));
		builder2.append(", episode_number=");
		builder2.append(episode_number);
		builder2.append(", guest_stars=");
		// Guest stars are printed the same way. A null array prints "null".
		builder2.append(Arrays.toString(guest_stars));
		builder2.append(", id=");
		builder2.append(id);
		builder2.append(", name=");
		builder2.append(name);
		builder2.append(", overview=");
		builder2.append(overview);
		builder2.append(", production_code=");
		builder2.append(production_code);
		builder2.append(", runtime=");
		builder2.append(runtime);
		builder2.append(", season_number=");
		builder2.append(season_number);
		builder2.append(", still_path=");
		builder2.append(still_path);
		builder2.append(", vote_average=");
		builder2.append(vote_average);
		builder2.append(", vote_count=");
		builder2.append(vote_count);
		builder2.append("]");
		return builder2.toString();
	}

}
