package norlavan.mobileBackend.DataTransferObjects;

/**
 * One database as named in a request: its name, the last edit value the app holds and the system
 * id it was synced from. lastEdited must be a numeric string, because the sync code parses it with
 * Long.parseLong.
 */
public class DBRequestValue
{
    // Variables
    /**
     * The name of the database.
     */
    private String dbName;

    /**
     * The last edit value when the database was edited the last time.
     */
    private String lastEdited;

    /**
     * Every system which should check synced files like pictures, people and so on, should check for same systemIds.
     */
    private String systemId = "";

    /**
     * Getter lastEdited.
     *
     * @return the last edited
     */
    public String getLastEdited()
    {
        return lastEdited;
    }

    /**
     * Setter lastEdited.
     *
     * @param lastEdited the new last edit value
     */
    public void setLastEdited(String lastEdited)
    {
        this.lastEdited = lastEdited;
    }

    /**
     * Getter dbName.
     *
     * @return the db name
     */
    public String getDbName()
    {
        return dbName;
    }

    /**
     * Setter dbName.
     *
     * @param name the new db name
     */
    public void setDbName(String name)
    {
        this.dbName = name;
    }

    /**
     * Get system id
     *
     * @return the system id
     */
    public String getSystemId()
    {
        return systemId;
    }

    /**
     * Sets the system id
     *
     * @param systemId the new system id
     */
    public void setSystemId(String systemId)
    {
        this.systemId = systemId;
    }
}
