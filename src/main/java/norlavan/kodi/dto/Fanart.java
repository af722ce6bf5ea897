/*
 * Holds the fanart images, written as repeated thumb elements directly inside fanart with no extra
 * wrapper element.
 */
package norlavan.kodi.dto;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import java.util.ArrayList;

public class Fanart {

	@JacksonXmlElementWrapper(useWrapping = false)
	public ArrayList<Thumb> thumb = new ArrayList<>();

	public void addFanart(Thumb fanart) {
		this.thumb.add(fanart);
	}

}
