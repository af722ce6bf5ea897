/*
 * Poster image metadata: aspect ratio, path, size, language code and vote figures, read by Jackson
 * with unknown fields ignored.
 */
package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedPoster {
	public double aspect_ratio;
	public String file_path;
	public int height;
	/*
	 * ISO 639-1 language code
	 */
	public String iso_639_1;
	public double vote_average;
	public int vote_count;
	public int width;
	
	/**
	 * Lists all seven fields in declaration order inside braces; an unset number prints 0 and a
	 * null string prints null.
	 */
	@Override
	public String toString() {
		return new StringBuilder("{")
				.append("aspect_ratio=").append(aspect_ratio)
				.append(", file_path=").append(file_path)
				.append(", height=").append(height)
				.append(", iso_639_1=").append(iso_639_1)
				.append(", vote_average=").append(vote_average)
				.append(", vote_count=").append(vote_count)
				.append(", width=").append(width)
				.append("}").toString();
	}
}
