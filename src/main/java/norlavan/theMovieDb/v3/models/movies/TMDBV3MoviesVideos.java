/*
 * Movie videos response that reuses the TV package's TMDBV3TvVideosResult for each entry, so both
 * responses bind through one class.
 */
package norlavan.theMovieDb.v3.models.movies;

import norlavan.theMovieDb.v3.models.tv.TMDBV3TvVideosResult;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesVideos {

    public int id;
    public TMDBV3TvVideosResult[] results;

    public TMDBV3MoviesVideos() {

    }

}
