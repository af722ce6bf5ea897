package app.meta;

/**
 * Which movies the main table shows.
 */
public enum DisplayMode {
    /**
     * The one mode there is: every movie of the database.
     */
    SHOW_ALL
}
