/*
 * Enumerates the seven episode-group kinds, each pairing a display label with a numeric id from 1
 * to 7.
 */
package norlavan.theMovieDb.v3.models.tv_episode_groups;

public enum TMDBV3_EPISODE_GROUP_TYPES {
	/**
	 * Declaration order matches id order, so ordinal() + 1 equals getId() for each constant; for
	 * example, DVD has ordinal 2 and id 3.
	 */
	ORIGINAL_AIR_DATE("Original air date", 1),
	ABSOLUTE("Absolute", 2),
	DVD("DVD", 3),
	DIGITAL("Digital", 4),
	STORY_ARC("Story arc", 5),
	PRODUCTION("Production", 6),
	TV("TV", 7);

	private String text;
	private int id;

	private TMDBV3_EPISODE_GROUP_TYPES(final String text, final int id) {
		this.text = text;
		this.id = id;
	}

	final public String getText() {
		return this.text;
	}
	
	final public int getId() {
		return this.id;
	}
}
