/*
 * The full detail record of one series, bound by Jackson with unknown properties ignored. Some
 * nested objects use tv-specific types (created_by, networks, seasons, last_episode_to_air), and
 * others use types from the _shared package (genres, production companies and countries, spoken
 * languages). Fields absent from the JSON keep Java defaults, so a zero count or a null string
 * looks the same as missing data.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedLanguage;
import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedNameId;
import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedProductionCompany;
import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedProductionCountry;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvDetails {
	public String backdrop_path;
	public TMDBV3TvDetailsCreatedBy[] created_by;
	/**
	 * A raw array of run times; an empty array prints as [] and a missing one as null.
	 */
	public int[] episode_run_time;
	public String first_air_date;
	/**
	 * Genres use the shared name-id type here, not the raw genre ids that the search result
	 * classes hold.
	 */
	public TMDBV3SharedNameId[] genres;
	public String homepage;
	public boolean in_production;
	public String[] languages;
	public String last_air_date;
	public TMDBV3TvDetailsLastEpisodeToAir last_episode_to_air;
	/**
	 * Typed as Object, so Jackson stores a JSON null as null and a JSON object as a Map, not as a
	 * typed episode.
	 */
	public Object next_episode_to_air;
	public TMDBV3TvDetailsNetwork[] networks;
	public int number_of_episodes;
	public int number_of_seasons;
	public String[] origin_country;
	public String original_language;
	public String original_name;
	public String overview;
	public int population;
	public String poster_path;
	public TMDBV3SharedProductionCompany[] production_companies;
	public TMDBV3SharedProductionCountry[] production_countries;
	public TMDBV3TvDetailsSeason[] seasons;
	public TMDBV3SharedLanguage[] spoken_languages;
	public String status;
	public String tagline;
	public String type;
	public int vote_count;
	public double vote_average;
	public double popularity;
	public int id;
	public String name;
	public String adult;
	@Override
	public String toString() {
		// Each array prints through Arrays.toString and each nested object through its own
		// toString; next_episode_to_air is a Map when present, so it prints as {key=value, ...}.
		return "TMDBV3TvDetails [backdrop_path=" + backdrop_path + ", created_by=" + Arrays.toString(created_by)
				+ ", episode_run_time=" + Arrays.toString(episode_run_time) + ", first_air_date=" + first_air_date
				+ ", genres=" + Arrays.toString(genres) + ", homepage=" + homepage + ", in_production="
				+ in_production + ", languages=" + Arrays.toString(languages) + ", last_air_date=" + last_air_date
				+ ", last_episode_to_air=" + last_episode_to_air + ", next_episode_to_air=" + next_episode_to_air
				+ ", networks=" + Arrays.toString(networks) + ", number_of_episodes=" + number_of_episodes
				+ ", number_of_seasons=" + number_of_seasons + ", origin_country=" + Arrays.toString(origin_country)
				+ ", original_language=" + original_language + ", original_name=" + original_name + ", overview="
				+ overview + ", population=" + population + ", poster_path=" + poster_path
				+ ", production_companies=" + Arrays.toString(production_companies) + ", production_countries="
				+ Arrays.toString(production_countries) + ", seasons=" + Arrays.toString(seasons)
				+ ", spoken_languages=" + Arrays.toString(spoken_languages) + ", status=" + status + ", tagline="
				+ tagline + ", type=" + type + ", vote_count=" + vote_count + ", vote_average=" + vote_average
				+ ", popularity=" + popularity + ", id=" + id + ", name=" + name + ", adult=" + adult + "]";
	}
	
}
