/*
 * Holds one rating built in the constructor and read only through getters. Jackson's XML
 * annotations map the fields to attributes and child elements, while value and votes stay plain
 * strings.
 */
package norlavan.kodi.dto;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * One provider rating; name, max and default are XML attributes, value and votes child elements.
 */
public class Rating {

	@JacksonXmlProperty(isAttribute = true)
	private String name;
	@JacksonXmlProperty(isAttribute = true)
	private int max;
	@JacksonXmlProperty(localName = "default", isAttribute = true)
	private boolean isDefault;
	private String value;
	private String votes;

	public Rating(String name, int max, String value, String votes, boolean isDefault) {
		this.name = name;
		this.max = max;
		this.value = value;
		this.votes = votes;
		this.isDefault = isDefault;
	}

	public String getName() {
		return name;
	}

	public int getMax() {
		return max;
	}

	/**
	 * Annotated again on the getter so that the isDefault field and this is-getter serialize as a
	 * single attribute named default.
	 */
	@JacksonXmlProperty(localName = "default", isAttribute = true)
	public boolean isDefault() {
		return isDefault;
	}

	public String getValue() {
		return value;
	}

	public String getVotes() {
		return votes;
	}

}
