package norlavan.kodi.dto;

/**
 * One subtitle stream of the stream details.
 */
public class Subtitle {

	private String language;

	/**
	 * The stream carries only its language, stored as passed.
	 */
	public Subtitle(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}

}
