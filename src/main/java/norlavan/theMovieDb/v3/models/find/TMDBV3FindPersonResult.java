package norlavan.theMovieDb.v3.models.find;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3FindPersonResult {

    public String profile_path;
    public boolean adult;
    public int id;
    /**
     * This field holds a single object, so the JSON value for this key has to be an object.
     */
    public TMDBV3FindKnownFor known_for;
    public String name;
    public double popularity;

    public TMDBV3FindPersonResult() {

    }

}
