package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesVideosResult {

    public String id;
    public String iso_639_1;
    public String iso_3166_1;
    public String key;
    public String name;
    public boolean official;
    public String published_at;
    public String site;
    public int size;
    public String type;

    public TMDBV3MoviesVideosResult() {

    }

}
