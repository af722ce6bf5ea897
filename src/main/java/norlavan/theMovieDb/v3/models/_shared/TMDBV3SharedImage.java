/*
 * Image metadata bound by Jackson with unknown fields ignored; iso_639_1 is an Object, so Jackson
 * keeps whatever JSON type arrives there.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedImage {
	public double aspect_ratio;
	public String file_path;
	public int height;
	public String id;
	public String file_type;
	public int width;
	public int vote_count;
	public double vote_average;
	public double popularity;
	public Object iso_639_1;	
}
