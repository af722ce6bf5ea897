/*
 * Newest-movie record with nearly the same keys as TMDBV3MoviesDetail but its own class: genres
 * binds as TMDBV3SharedNameId, and the three list fields are untyped Object arrays whose elements
 * arrive as Maps.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedNameId;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesLatest {

    public boolean adult;
    public String backdrop_path;
    public Object belongs_to_collection;
    public int budget;
    public TMDBV3SharedNameId[] genres;
    public String homepage;
    public int id;
    public String imdb_id;
    public String original_language;
    public String original_title;
    public String overview;
    public double popularity;
    public String poster_path;
    public Object[] production_companies;
    public Object[] production_countries;
    public String release_date;
    /**
     * An int, unlike the String in the detail class; a value above 2,147,483,647 makes Jackson
     * fail the whole read.
     */
    public int revenue;
    public int runtime;
    public Object[] spoken_languages;
    public String status;
    public String tagline;
    public String title;
    public boolean video;
    public double vote_average;
    public int vote_count;

    public TMDBV3MoviesLatest() {

    }

}
