/*
 * Holds one audio stream's codec, language and channels as strings; they are set only in the
 * constructor and read through getters, with no setters.
 */
package norlavan.kodi.dto;

/**
 * One audio stream of the stream details.
 */
public class Audio {

	private String codec;
	private String language;
	private String channels;

	public Audio(String codec, String language, String channels) {
		this.codec = codec;
		this.language = language;
		this.channels = channels;
	}

	public String getCodec() {
		return codec;
	}

	public String getLanguage() {
		return language;
	}

	public String getChannels() {
		return channels;
	}

}
