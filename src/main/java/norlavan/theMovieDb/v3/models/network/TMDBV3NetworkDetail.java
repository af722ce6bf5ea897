/*
 * Jackson target for a network's details; fields match JSON keys by name and unknown keys are
 * ignored.
 */
package norlavan.theMovieDb.v3.models.network;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3NetworkDetail {
    public String headquarters;
    public String homepage;
    public int id;
    public String logo_path;
    public String name;
    public String origin_country;
}
