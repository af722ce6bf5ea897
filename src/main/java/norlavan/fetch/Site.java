package norlavan.fetch;

/**
 * The source site that a fetcher reads.
 */
public enum Site {
    /**
     * The name in lower case is the details key of the site's link: "imdb" or "ofdb".
     */
    IMDB, OFDB
}
