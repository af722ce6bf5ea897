/*
 * Full episode detail record bound by Jackson; its crew and guest star arrays use this package's
 * own types rather than the season ones.
 */
package norlavan.theMovieDb.v3.models.tv_episodes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeDetails {

	public String air_date;
	public int episode_number;
	public int id;
	public String name;
	public String overview;
	public String production_code;
	public int season_number;
	public String still_path;
	public double vote_average;
	public int vote_count;
	public TMDBV3TvEpisodeDetailsCrew[] crew;
	public TMDBV3TvEpisodeDetailsGuestStars[] guest_stars;
}
