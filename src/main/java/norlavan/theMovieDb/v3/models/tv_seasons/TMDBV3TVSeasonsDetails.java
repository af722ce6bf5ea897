/*
 * Season detail response: ids, air date, name, overview, poster path, season number and the full
 * episode array.
 */
package norlavan.theMovieDb.v3.models.tv_seasons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TVSeasonsDetails {

	/**
	 * _id is a String key distinct from the int id below; both bind from JSON.
	 */
	public String _id;
	public String air_date;
	public TMDBV3TVSeasonsDetailsEpisode[] episodes;
	public String name;
	public String overview;
	public int id;
	public String poster_path;
	public int season_number;
	
	@Override
	public String toString() {
		// episodes expand through each episode's toString, which uses a bracketed class-name form
		// unlike the braces used here.
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("_id=").append(_id);
		sb.append(", air_date=").append(air_date);
		sb.append(", episodes=").append(Arrays.toString(episodes));
		sb.append(", id=").append(id);
		sb.append(", name=").append(name);
		sb.append(", overview=").append(overview);
		sb.append(", poster_path=").append(poster_path);
		sb.append(", season_number=").append(season_number);
		sb.append("}");
		return sb.toString();
	}

}
