package norlavan.kodi.dto;

/**
 * The movie collection; KodiMovie writes it as the set element.
 */
public class KodiSet {

	/**
	 * Fields without annotations, so each is written as a child element of set.
	 */
	public String name;
	public String overview;

}
