/*
 * One changes entry that pairs a key string with its array of TMDBV3MoviesChangesItem records.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesChange {

    public String key;
    public TMDBV3MoviesChangesItem[] items;

    public TMDBV3MoviesChange() {

    }

}
