/*
 * Collects one Rating per metadata source, serialized as repeated rating elements with no inner
 * wrapper.
 */
package norlavan.kodi.dto;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import java.util.ArrayList;

public class Ratings {

	@JacksonXmlElementWrapper(useWrapping = false)
	public ArrayList<Rating> rating = new ArrayList<>();

	public void addRating(Rating rating) {
		this.rating.add(rating);
	}
	
}
