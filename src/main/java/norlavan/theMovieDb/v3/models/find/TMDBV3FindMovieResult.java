package norlavan.theMovieDb.v3.models.find;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3FindMovieResult {

    public boolean adult;
    public String backdrop_path;
    public int[] genre_ids;
    public int id;
    public String original_language;
    public String original_title;
    public String overview;
    public double popularity;
    public String poster_path;
    public String release_date;
    public String title;
    public boolean video;
    public double vote_average;
    public int vote_count;

    public TMDBV3FindMovieResult() {

    }

}
