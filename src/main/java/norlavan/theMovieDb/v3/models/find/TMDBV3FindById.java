/*
 * Jackson target for a find-by-id response, with matches split into five typed arrays by kind;
 * movie matches reuse TMDBV3CollectionsParts, and an absent key leaves its array null.
 */
package norlavan.theMovieDb.v3.models.find;

import norlavan.theMovieDb.v3.models.collections.TMDBV3CollectionsParts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3FindById {

    public TMDBV3CollectionsParts[] movie_results;
    public TMDBV3FindPersonResult[] person_results;
    public TMDBV3FindTvResult[] tv_results;
    public TMDBV3FindTvEpisodeResult[] tv_episode_results;
    public TMDBV3FindTvSeasonResult[] tv_season_results;

    public TMDBV3FindById() {

    }

}
