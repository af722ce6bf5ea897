/*
 * Pairs an id with an array of group entries; without a results key the array stays null.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeGroups {

    public int id;

    public TMDBV3TvEpisodeGroupsResult[] results;

}
