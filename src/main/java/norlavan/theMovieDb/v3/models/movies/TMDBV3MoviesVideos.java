package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesVideos {

    public int id;
    public TMDBV3MoviesVideosResult[] results;

    public TMDBV3MoviesVideos() {

    }

}
