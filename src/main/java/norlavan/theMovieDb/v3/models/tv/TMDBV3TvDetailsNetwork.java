/*
 * Holds one network entry that Jackson reads with unknown keys ignored, and prints it as a
 * brace-wrapped key list.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvDetailsNetwork {

    public int id;

    public String logo_path;

    public String name;

    public String origin_country;

    @Override
    public String toString() {
        // Unlike the episode class, this output has no class-name prefix: id 4 with no text set
        // prints {id=4, logo_path=null, name=null, origin_country=null}.
        StringBuilder builder = new StringBuilder();
        builder.append("{id=");
        builder.append(id);
        builder.append(", logo_path=");
        builder.append(logo_path);
        builder.append(", name=");
        builder.append(name);
        builder.append(", origin_country=");
        builder.append(origin_country);
        builder.append("}");
        return builder.toString();
    }

}
