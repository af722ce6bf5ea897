/*
 * Full movie record read by Jackson; genres, production companies, production countries and spoken
 * languages are typed arrays of this package's small classes, and unknown keys are dropped.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesDetail {

    public boolean adult;
    public String backdrop_path;
    /**
     * Typed Object, so a JSON object arrives as a Map and a JSON null stays null.
     */
    public Object belongs_to_collection;
    public int budget;
    public TMDBV3MoviesGenre[] genres;
    public String homepage;
    public int id;
    public String name;
    public String imdb_id;
    public String original_language;
    public String original_title;
    public String overview;
    public double popularity;
    public String poster_path;
    public TMDBV3MoviesProductionCompany[] production_companies;
    public TMDBV3MoviesProductionCountry[] production_countries;
    public String release_date;
    /**
     * A String, unlike the int budget, so Jackson stores a numeric value as its text; parse it
     * before comparing numerically.
     */
    public String revenue;
    public int runtime;
    public TMDBV3MoviesSpokenLanguage[] spoken_languages;
    public String status;
    public String tagline;
    public String title;
    public boolean video;
    public double vote_average;
    public int vote_count;

    public TMDBV3MoviesDetail() {

    }

}
