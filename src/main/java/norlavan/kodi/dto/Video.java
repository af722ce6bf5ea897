/*
 * Holds the facts of the video stream for the stream details. Jackson serializes them through the
 * getters as codec, aspect, width, height, durationinseconds and stereomode.
 */
package norlavan.kodi.dto;

public class Video {

	private String codec;
	private String aspect;
	private String width;
	private String height;
	private String durationinseconds;
	private String stereomode;

	/**
	 * Values are stored as given, without parsing or checks, so numbers such as width stay strings
	 * and null map entries stay null.
	 */
	public Video(String codec, String aspect, String width, String height, String durationinseconds, String stereomode) {
		this.codec = codec;
		this.aspect = aspect;
		this.width = width;
		this.height = height;
		this.durationinseconds = durationinseconds;
		this.stereomode = stereomode;
	}

	public String getCodec() {
		return codec;
	}

	public void setCodec(String codec) {
		this.codec = codec;
	}

	public String getAspect() {
		return aspect;
	}

	public void setAspect(String aspect) {
		this.aspect = aspect;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getDurationinseconds() {
		return durationinseconds;
	}

	public void setDurationinseconds(String durationinseconds) {
		this.durationinseconds = durationinseconds;
	}

	public String getStereomode() {
		return stereomode;
	}

	public void setStereomode(String stereomode) {
		this.stereomode = stereomode;
	}

}
