package norlavan.fetch;

/**
 * The source site that a fetcher reads.
 */
enum Site {
    IMDB, OFDB
}
