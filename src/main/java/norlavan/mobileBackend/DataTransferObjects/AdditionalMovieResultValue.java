package norlavan.mobileBackend.DataTransferObjects;

import java.util.HashMap;
import java.util.List;

/**
 * One entry per database in the additional information response. Jackson writes it through the
 * public getters as dbName, movieData and systemId.
 */
public class AdditionalMovieResultValue
{
    // Variables
    /**
     * The name of the database.
     */
    private String dbName;

    /**
     * The list of the movie data.
     */
    private List<HashMap<String, String>> movieData;

    /**
     * Every system which should check synced files like pictures, people and so on, should check for same systemIds.
     */
    private String systemId = "";

    /**
     * Instantiates a new additional movie result value.
     *
     * @param dbName     the name of the database.
     * @param movieData  the movie data which should be send.
     * @param systemId   the systemId to save the database sync source.
     */
    public AdditionalMovieResultValue(String dbName, List<HashMap<String, String>> movieData, String systemId)
    {
        this.setDbName(dbName);
        this.setMovieData(movieData);
        this.setSystemId(systemId);
    }

    /**
     * Setter movie data.
     *
     * @param movieData the new movie data
     */
    private void setMovieData(List<HashMap<String, String>> movieData)
    {
        // Keeps the caller's list reference, so later changes to that list show up in the
        // response.
        this.movieData = movieData;
    }

    /**
     * Getter movie data.
     *
     * @return the movie data
     */
    public List<HashMap<String, String>> getMovieData()
    {
        return this.movieData;
    }

    /**
     * Gets the name of the DB
     *
     * @return the db name
     */
    public String getDbName()
    {
        return dbName;
    }

    /**
     * Sets the name of the DB
     *
     * @param dbName the new db name
     */
    public void setDbName(String dbName)
    {
        this.dbName = dbName;
    }

    /**
     * Gets the system id.
     *
     * @return the system id
     */
    public String getSystemId()
    {
        return systemId;
    }

    /**
     * Sets the system id.
     *
     * @param systemId the new system id
     */
    public void setSystemId(String systemId)
    {
        this.systemId = systemId;
    }
}
