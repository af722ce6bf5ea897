/*
 * Jackson target for a network's alternative names: the inherited results list of name-type
 * entries plus the network id, skipping unknown JSON fields.
 */
package norlavan.theMovieDb.v3.models.network;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedNameType;
import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedResults;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3NetworkAlternativeNames extends TMDBV3SharedResults<TMDBV3SharedNameType> {
    public int id;
}
