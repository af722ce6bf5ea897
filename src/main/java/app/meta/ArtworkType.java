/*
 * Kinds of artwork, each with a lowercase text key returned by getValue, for example "clearlogo"
 * for CLEAR_LOGO.
 */
package app.meta;

public enum ArtworkType {

    BANNER("banner"),
    CLEAR_ART("clearart"),
    CLEAR_LOGO("clearlogo"),
    DISCARD("discart"),
    LANDSCAPE("landscape"),
    POSTER("poster"),
    ;

    private String value;

    private ArtworkType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
