package norlavan.kodi.dto;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import java.util.List;

/**
 * Video, audio and subtitle streams; the lists are unwrapped so each entry is its own audio or
 * subtitle element.
 */
public class Streamdetails {

	private Video video;
	/**
	 * Without useWrapping = false the list would sit inside an extra audio element around the
	 * audio elements.
	 */
	@JacksonXmlElementWrapper(useWrapping = false)
	private List<Audio> audio;
	@JacksonXmlElementWrapper(useWrapping = false)
	private List<Subtitle> subtitle;

	public Streamdetails(Video video, List<Audio> audio, List<Subtitle> subtitle) {
		this.video = video;
		this.audio = audio;
		this.subtitle = subtitle;
	}

	public Video getVideo() {
		return video;
	}

	/**
	 * The getter repeats the field's annotation, so the list stays unwrapped whichever of the two
	 * is serialised.
	 */
	@JacksonXmlElementWrapper(useWrapping = false)
	public List<Audio> getAudio() {
		return audio;
	}

	@JacksonXmlElementWrapper(useWrapping = false)
	public List<Subtitle> getSubtitle() {
		return subtitle;
	}

}
