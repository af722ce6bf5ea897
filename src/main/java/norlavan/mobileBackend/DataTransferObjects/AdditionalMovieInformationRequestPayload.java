/*
 * Selects databases through the inherited dbs array and extra movie columns; a false flag omits
 * that column.
 */
package norlavan.mobileBackend.DataTransferObjects;

public class AdditionalMovieInformationRequestPayload extends DBRequestPayload
{
    // Variables
    public boolean updateImdbLink = false;
    public boolean updateOfdbLink = false;
    public boolean updateEan = false;
}
