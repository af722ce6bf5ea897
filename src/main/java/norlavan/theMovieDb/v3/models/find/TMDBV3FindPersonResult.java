package norlavan.theMovieDb.v3.models.find;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3FindPersonResult {

    public String profile_path;
    public boolean adult;
    public int id;
    /**
     * The JSON value for this key is an array of the movies and tv shows the person is known for.
     */
    public TMDBV3FindKnownFor[] known_for;
    public String name;
    public double popularity;

    public TMDBV3FindPersonResult() {

    }

}
