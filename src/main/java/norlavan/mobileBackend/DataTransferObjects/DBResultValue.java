package norlavan.mobileBackend.DataTransferObjects;

import java.util.HashMap;
import java.util.List;

/**
 * Response entry for a database sync. Its JSON carries dbName, lastEdited and systemId from the
 * parent, plus movieData and movieCount. It can only be built through this constructor, because
 * there is no no-argument constructor.
 */
public class DBResultValue extends DBRequestValue
{
    /**
     * The list of the movie data.
     */
    private List<HashMap<String, String>> movieData;


    /**
     * The movie count.
     */
    private int movieCount = 0;

    /**
     * Instantiates a new db result value.
     *
     * @param dbName      the name of the database.
     * @param lastEdited  the time the database was edited the last time.
     * @param movieData   the movie data which should be send.
     * @param count       the movie count.
     * @param systemId    the systemId to save the database sync source.
     */
    public DBResultValue(String dbName, String lastEdited, List<HashMap<String, String>> movieData, int count,
                         String systemId)
    {
        this.setDbName(dbName);
        this.setLastEdited(lastEdited);
        this.setMovieData(movieData);
        // movieCount is set independently of movieData. Nothing here keeps it equal to
        // movieData.size().
        this.setMovieCount(count);
        this.setSystemId(systemId);
    }

    /**
     * Setter movie data.
     *
     * @param movieData the new movie data
     */
    private void setMovieData(List<HashMap<String, String>> movieData)
    {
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
     * Gets the movie count.
     *
     * @return the movie count
     */
    public int getMovieCount()
    {
        return movieCount;
    }

    /**
     * Sets the movie count.
     *
     * @param movieCount the new movie count
     */
    public void setMovieCount(int movieCount)
    {
        this.movieCount = movieCount;
    }
}
