/*
 * One episode inside a season detail response, with its crew, guest stars, runtime and vote
 * figures.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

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
	/**
	 * runtime is an int, so a null or missing JSON runtime reads as 0 and cannot be told apart
	 * from a real zero.
	 */
	public int runtime;
	public int season_number;
	public String still_path;
	public double vote_average;
	public int vote_count;
	
	@Override
	public String toString() {
		// Unlike the sibling records, output starts with the class name and is wrapped in square
		// brackets, e.g. TMDBV3TVSeasonsDetailsEpisode [air_date=..., crew=[...], ...].
		StringBuilder builder = new StringBuilder();
		builder.append("TMDBV3TVSeasonsDetailsEpisode [air_date=");
		builder.append(air_date);
		builder.append(", crew=");
		// Arrays.toString prints null for an absent crew or guest_stars array rather than
		// throwing, and renders each element through its own toString.
		builder.append(Arrays.toString(crew));
		builder.append(", episode_number=");
		builder.append(episode_number);
		builder.append(", guest_stars=");
		builder.append(Arrays.toString(guest_stars));
		builder.append(", id=");
		builder.append(id);
		builder.append(", name=");
		builder.append(name);
		builder.append(", overview=");
		builder.append(overview);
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
