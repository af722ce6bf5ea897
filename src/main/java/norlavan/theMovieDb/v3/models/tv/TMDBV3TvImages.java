/*
 * Groups backdrop and poster arrays from an images response; posters reuse a shared type, and
 * backdrops use this package's own class.
 */
package norlavan.theMovieDb.v3.models.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedPoster;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3TvImages {

    public TMDBV3TvImagesBackdrop[] backdrops;

    public TMDBV3SharedPoster[] posters;

}
