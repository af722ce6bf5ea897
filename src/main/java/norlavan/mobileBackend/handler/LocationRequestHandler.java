package norlavan.mobileBackend.handler;

/**
 * Answers the phone app with the distinct storage locations of the current database.
 */
public class LocationRequestHandler extends FilterRequestHandler
{
    private static final long serialVersionUID = 1L;

    @Override
    protected String selectionColumn()
    {
        // The storage location column; everything else comes from FilterRequestHandler.
        return "ort";
    }
}
