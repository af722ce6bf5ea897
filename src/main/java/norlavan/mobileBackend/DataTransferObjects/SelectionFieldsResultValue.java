package norlavan.mobileBackend.DataTransferObjects;

/**
 * Pairs a list of field names with this server's system id. Jackson writes it through the getters,
 * because the fields themselves are package-private.
 */
public class SelectionFieldsResultValue
{
    // Variables
    String[] selectionFields;
    String systemId;

    /**
     * Instantiates a new selection fields result value.
     *
     * @param selectionFields   selection fields string array
     * @param systemId          the systemId to save the database sync source.
     */
    public SelectionFieldsResultValue(String[] selectionFields, String systemId)
    {
        // The array is kept by reference, so later changes to it by the caller show up here.
        this.selectionFields = selectionFields;
        this.systemId = systemId;
    }

    /**
     * Gets the selection fields.
     *
     * @return the selection fields
     */
    public String[] getSelectionFields()
    {
        return selectionFields;
    }

    /**
     * Sets the selection fields.
     *
     * @param selectionFields the new selection fields
     */
    public void setSelectionFields(String[] selectionFields)
    {
        this.selectionFields = selectionFields;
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
