package norlavan.mobileBackend.DataTransferObjects;

/**
 * Request body of the sync endpoints, filled by Jackson. The dbs array stays null when the body is
 * missing or fails to parse, and every method here loops over it.
 */
public class DBRequestPayload
{
    // Variables
    public DBRequestValue[] dbs;

    /**
     * Checks whether DBRequestPayload contains a DB or not.
     *
     * @param DBName the name of the DB to check
     * @return true, if successful
     */
    public boolean containsDB(String DBName)
    {
        boolean dbAlreadyKnown = false;
        // Scans the whole array without stopping early. The result is true if any entry matches.
        for (DBRequestValue selectedDB : dbs)
        {
            dbAlreadyKnown = dbAlreadyKnown || selectedDB.getDbName().equals(DBName);
        }
        return dbAlreadyKnown;
    }

    /**
     * Gets the value 'lastEdit' for a DB if it is in the DBRequestPayload.
     *
     * @param DBName the name of the DB to check
     * @return the last edited value
     */
    public String getEditedValueForDB(String DBName)
    {
        // Zero is returned for an unlisted name, so the result can still be parsed with
        // Long.parseLong.
        String lastEditValue = "0";
        for (DBRequestValue selectedDB : dbs)
        {
            // When a name appears twice, the first matching entry wins.
            if (selectedDB.getDbName().equals(DBName))
            {
                lastEditValue = selectedDB.getLastEdited();
                break;
            }
        }
        return lastEditValue;
    }

    /**
     * Get the id from the a database
     *
     * @param dbName name of the database
     * @return id of the database
     */
    public String getDbId(String dbName)
    {
        // Stays the empty string when the name is not listed.
        String dbId = "";
        for (DBRequestValue selectedDB : dbs)
        {
            if (selectedDB.getDbName().equals(dbName))
            {
                dbId = selectedDB.getSystemId();
                break;
            }
        }
        return dbId;
    }

}
