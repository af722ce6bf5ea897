package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesCredits {

    public int id;
    public TMDBV3MoviesCreditsCast[] cast;
    public TMDBV3MoviesCreditsCrew[] crew;

    public TMDBV3MoviesCredits() {

    }

}
