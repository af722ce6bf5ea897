package norlavan.theMovieDb.v3.models._shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3SharedNameId {
	/**
	 * id reads as 0 and name as null when absent.
	 */
	public int id;
	public String name;

	@Override
	public String toString() {
		// Example: id 18 with name "Drama" gives "{id=18, name=Drama}"; an absent name prints
		// "null".
		return new StringBuilder("{")
				.append("id=").append(id)
				.append(", name=").append(name)
				.append("}").toString();
	}
}
