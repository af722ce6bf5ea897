/*
 * Request body for creating a list; Jackson writes the three String fields under their own names,
 * and ignoreUnknown only matters if this class is read back.
 */
package norlavan.theMovieDb.v3.models.lists;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3ListCreateRequestBody {

    public String name;
    public String description;
    public String language;

    public TMDBV3ListCreateRequestBody() {

    }

}
