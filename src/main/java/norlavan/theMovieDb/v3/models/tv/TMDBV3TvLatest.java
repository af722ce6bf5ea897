/*
 * Holds a full show record that Jackson reads with unknown keys skipped; genres and networks share
 * one name-id type, and seasons use the nested season class.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedNameId;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvLatest {

    public String backdrop_path;

    /**
     * Typed Object[], so Jackson fills each element in its untyped form, a Map for each JSON
     * object, and callers must cast; production_companies works the same way.
     */
    public Object[] created_by;

    public int[] episode_run_time;

    public String first_air_date;

    public TMDBV3SharedNameId[] genres;

    public String homepage;

    public int id;

    public boolean in_production;

    public String[] languages;

    public String last_air_date;

    public String name;

    public TMDBV3SharedNameId[] networks;

    public int number_of_episodes;

    public int number_of_seasons;

    public String[] origin_country;

    public String original_language;

    public String original_name;

    public String overview;

    public double popularity;

    public String poster_path;

    public Object[] production_companies;

    public TMDBV3TvLatestSeason[] seasons;

    public String status;

    public String type;

    public double vote_average;

    public int vote_count;

}
