/*
 * Holds one episode group entry; Jackson fills the nested network object from the JSON object
 * under the network key, or leaves it null.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvEpisodeGroupsResult {

    public String description;

    public int episode_count;

    public int group_count;

    public int id;

    public String name;

    public TMDBV3TvEpisodeGroupsResultNetwork network;

    public int type;

}
