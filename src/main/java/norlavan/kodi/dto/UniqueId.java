package norlavan.kodi.dto;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

/**
 * A provider id; type and default are XML attributes and the id is the element text.
 */
public class UniqueId {

	@JacksonXmlProperty(isAttribute = true)
	private String type;
	/**
	 * Written as the attribute "default"; the getter repeats the annotation so field and getter
	 * map to one attribute.
	 */
	@JacksonXmlProperty(localName = "default", isAttribute = true)
	private boolean isDefault;
	@JacksonXmlText
	private String id;

	public UniqueId(String type, boolean isDefault, String id) {
		this.type = type;
		this.isDefault = isDefault;
		this.id = id;
	}

	public String getType() {
		return type;
	}

	@JacksonXmlProperty(localName = "default", isAttribute = true)
	public boolean isDefault() {
		return isDefault;
	}

	/**
	 * Repeated here so the id stays the element text and is not written as an id child element.
	 */
	@JacksonXmlText
	public String getId() {
		return id;
	}

}
