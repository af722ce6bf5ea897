package norlavan.theMovieDb.v3.addons;

/**
 * Placeholders are used as regular expressions by the generator, so any new value must contain no
 * regex metacharacters or must be quoted there.
 */
public enum SEASON_EPISODE_FILE_NAME_KEYS {
	SERIES_NAME("%seriesname"),
	EPISODE_NAME("%episodename"),
	/**
	 * Replaced with the season number zero-padded to at least two digits.
	 */
	SEASON_NUMBER("%seasonid"),
	/**
	 * Replaced with the episode number padded to two or three digits, depending on episode count.
	 */
	EPISODE_NUMBER("%episodeid");
	
	private String value;
	
	/**
	 * Creates an enum constant for usage to replace parts of the tv series file
	 * names.
	 * @param value the key of the value to replace.
	 */
	private SEASON_EPISODE_FILE_NAME_KEYS(String value) {
		this.value = value;
	}
	
	public final String getValue() {
		return value;
	}
}
