/*
 * Jackson target for a network's logo images, keyed by network id; unknown JSON fields are
 * ignored.
 */
package norlavan.theMovieDb.v3.models.network;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedImage;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3NetworkImages {
    public int id;
    public TMDBV3SharedImage[] logos;
}
