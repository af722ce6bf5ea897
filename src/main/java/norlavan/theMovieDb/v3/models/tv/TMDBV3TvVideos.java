/*
 * Pairs an id with an array of video result entries.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvVideos {

    public int id;

    public TMDBV3TvVideosResult[] results;

}
