/*
 * Metadata sources, each with a short lowercase key; allValues returns a copy of the constants
 * array, so callers can change it freely.
 */
package app.meta;

public enum MetadataSource {

    IMDB("imdb"),
    OFDB("ofdb"),
    ;

    private String key;

    public static MetadataSource[] allValues() {
        return values().clone();
    }

    private MetadataSource(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
