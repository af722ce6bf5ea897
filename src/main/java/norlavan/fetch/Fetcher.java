package norlavan.fetch;

import java.util.HashMap;

/**
 * Base class for fetching data of a page.
 *
 */
abstract class Fetcher {

    /**
     * Ready state of the fetcher.
     */
    private boolean ready;

    /**
     * Fetches the data of a page.
     * 
     * @param site the page to fetch
     * @return the fetched data
     */
    protected abstract HashMap<String, String> fetchPage(final String site);

    /**
     * Fetches the details of a site.
     *
     * @param site the site to fetch from
     * @param details the details collected so far
     * @param isSeries whether the entry is a series
     * @param isDetails whether details are requested
     * @param isTrans whether translations are requested
     * @return the fetched details
     */
    protected abstract HashMap<String, String> fetchDetails(final Site site, final HashMap<String, String> details, final boolean isSeries,
        final boolean isDetails,
        final boolean isTrans);

    /**
     * Returns the ready state.
     *
     * @return the ready state
     */
    protected final boolean getReady() {
        // No initial value is set, so a fetcher reports not ready until a subclass calls
        // setReady(true).
        return ready;
    }

    /**
     * Sets the ready state.
     *
     * @param ready the new ready state
     */
    protected final void setReady(final boolean ready) {
        // The flag is a plain field with no synchronization, so a value set on one thread may not
        // be seen by another.
        this.ready = ready;
    }
}
