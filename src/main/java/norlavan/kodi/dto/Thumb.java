package norlavan.kodi.dto;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

/**
 * An artwork link; aspect and preview are XML attributes and the url is the element text.
 */
public class Thumb {

	@JacksonXmlProperty(isAttribute = true)
	public String aspect;
	@JacksonXmlProperty(isAttribute = true)
	public String preview;
	/**
	 * The url is the element text, so a thumb has attributes but no child elements.
	 */
	@JacksonXmlText
	public String url;

}
