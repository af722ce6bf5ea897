package norlavan.mobileBackend.handler;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import app.gui.Utils;
import norlavan.database.DatabaseFacade;
import norlavan.mobileBackend.DataTransferObjects.AdditionalMovieInformationRequestPayload;
import norlavan.mobileBackend.DataTransferObjects.AdditionalMovieResultValue;
import norlavan.mobileBackend.DataTransferObjects.DBRequestPayload;
import norlavan.mobileBackend.DataTransferObjects.DBResultValue;
import norlavan.mobileBackend.DataTransferObjects.SelectionFieldsResultValue;

/**
 * Static helpers shared by the request handlers: request parsing, database selection and building
 * the response objects.
 */
public class RequestHandlerUtilities
{
    /**
     * Gets the DB last edit request payload.
     *
     * @param request the request
     *
     * @return the DB last edit request payload
     */
    public static DBRequestPayload getDbLastEditRequestPayload(HttpServletRequest request)
    {
        DBRequestPayload payload = new DBRequestPayload();

        try
        {
            // Reads the whole body. Line breaks become the platform separator, which does not
            // change the JSON.
            String jsonString = request.getReader().lines()
                .collect(Collectors.joining(System.lineSeparator()));

            ObjectMapper mapper = new ObjectMapper();

            payload = mapper.readValue(jsonString, DBRequestPayload.class);
        }
        catch (IOException exception)
        {
            // Jackson parse errors are IOExceptions too. A bad body therefore ends up here, and
            // the new payload with dbs still null is returned.
            exception.printStackTrace();
        }

        return payload;
    }

    /**
     * Gets the additional information request payload.
     *
     * @param request the request
     *
     * @return the additional information request payload
     */
    public static AdditionalMovieInformationRequestPayload getAdditionalInformationPayload(HttpServletRequest request)
    {
        AdditionalMovieInformationRequestPayload payload = new AdditionalMovieInformationRequestPayload();

        try
        {
            String jsonString = request.getReader().lines()
                .collect(Collectors.joining(System.lineSeparator()));

            ObjectMapper mapper = new ObjectMapper();

            payload = mapper.readValue(jsonString, AdditionalMovieInformationRequestPayload.class);
        }
        catch (IOException exception)
        {
            // On a bad body all three flags stay false, so the field array built from this payload
            // is empty.
            exception.printStackTrace();
        }

        return payload;
    }

    /**
     * Gets the dbs which should be synced. The current db will be always synced, the other dbs only when they are
     * available
     *
     * @param activeDb     the active db
     * @param displayNames the display names of all dbs
     *
     * @return the dbs
     */
    public static Vector<String> getDbs(String activeDb, Vector<String> displayNames)
    {
        Vector<String> result = new Vector<>();
        // The active database is always first, even when it is not reported as available.
        result.add(activeDb);

        for (int i = 0; i < displayNames.size(); i++)
        {
            // Skips the active name so it is not listed twice. Every other name must pass
            // Utils.isDbAvailable.
            if (!displayNames.get(i).equals(activeDb) && Utils.isDbAvailable(displayNames.get(i)))
            {
                result.add(displayNames.get(i));
            }
        }
        return result;
    }

    /**
     * Sets the json response properties.
     *
     * @param response the response where the properties should be set
     * @param status   the status of the http request
     */
    public static void setJsonResponseProperties(HttpServletResponse response, int status)
    {
        response.setStatus(status);
        response.setContentType("application/json");
        response.setCharacterEncoding("UTF-8");
        response.setHeader("Access-Control-Allow-Origin", "*");
    }

    /**
     * Gets all db result values.
     *
     * @param displayNames the display names
     * @param databaseFacade the database facade
     *
     * @return all db result values
     */
    public static List<DBResultValue> getAllDbResultValues(Vector<String> displayNames, DatabaseFacade databaseFacade)
    {
        List<DBResultValue> result = new ArrayList<DBResultValue>();

        for (int i = 0; i < displayNames.size(); i++)
        {
            String dbName = displayNames.get(i);
            String lastEdit = databaseFacade.getLastEdited(dbName);
            // findMovies gets null as the edit value here. The incremental sync passes the same
            // value for databases the request does not name.
            List<HashMap<String, String>> movieData = DatabaseFacade.findMovies(dbName, null);
            int movieCount = databaseFacade.countWhereIn(dbName, null);
            String systemId = Utils.getSystemId();

            DBResultValue resultValue = new DBResultValue(dbName, lastEdit, movieData, movieCount, systemId);
            result.add(resultValue);
        }

        return result;
    }

    /**
     * Gets the additional information result values.
     *
     * @param payload the info from the request
     * @param dbs the db which should be updated
     * @param databaseFacade the database facade
     *
     * @return the additional information result values
     */
    public static List<AdditionalMovieResultValue> getAdditionalInformationResultValues(AdditionalMovieInformationRequestPayload payload,
                                                                                        Vector<String> dbs, DatabaseFacade databaseFacade)
    {
        List<AdditionalMovieResultValue> result = new ArrayList<AdditionalMovieResultValue>();

        List<String> selectionFields = new ArrayList<String>();

        // The field order in the array is ean, imdb, ofdb. With no flag set, the array is empty.
        if(payload.updateEan)
        {
            selectionFields.add("ean");
        }
        if(payload.updateImdbLink)
        {
            selectionFields.add("imdb");
        }
        if(payload.updateOfdbLink)
        {
            selectionFields.add("ofdb");
        }

        for (int i = 0; i < dbs.size(); i++)
        {
            String dbName = dbs.get(i);

            // Only databases named both in dbs and in the request are answered. Names that appear
            // only in the request are ignored.
            if(payload.containsDB(dbName))
            {
                List<HashMap<String, String>> movieData = DatabaseFacade.findMoviesWithFields(dbName, selectionFields.toArray(new String[selectionFields.size()]));
                String systemId = Utils.getSystemId();

                AdditionalMovieResultValue resultValue = new AdditionalMovieResultValue(dbName, movieData, systemId);
                result.add(resultValue);
            }
        }

        return result;
    }

    /**
     * Gets the db result values for known dbs since last update.
     *
     * @param payload        the payload from the request
     * @param displayNames   the display names of the databases
     * @param databaseFacade the database facade
     *
     * @return the db result values for known dbs
     */
    public static List<DBResultValue> getDbResultValuesForKnownDbsSinceLastUpdate(DBRequestPayload payload,
                                                                                  Vector<String> displayNames, DatabaseFacade databaseFacade)
    {
        List<DBResultValue> result = new ArrayList<DBResultValue>();

        for (int i = 0; i < displayNames.size(); i++)
        {
            String dbName = displayNames.get(i);
            // lastEdit and the value from the request must both be numeric strings, because
            // parseLong throws NumberFormatException otherwise.
            String lastEdit = databaseFacade.getLastEdited(dbName);

            if (payload.containsDB(dbName))
            {
                String lastAppEdit = payload.getEditedValueForDB(dbName);

                // A database is sent only when the request's system id for it equals this server's
                // and the server copy is newer. For example, server 1500 against app 1200 calls
                // findMovies with 1200, while equal values send nothing.
                if (payload.getDbId(dbName).equals(Utils.getSystemId())
                    && Long.parseLong(lastEdit) > Long.parseLong(lastAppEdit))
                {
                    List<HashMap<String, String>> movieData = DatabaseFacade.findMovies(dbName, lastAppEdit);
                    // The count call is the same as in the full sync, while movieData is narrowed
                    // by lastAppEdit.
                    int movieCount = databaseFacade.countWhereIn(dbName, null);
                    String systemId = Utils.getSystemId();

                    // The lastEdit placed in the result is the server's value, not the one from
                    // the request.
                    DBResultValue resultValue = new DBResultValue(dbName, lastEdit, movieData, movieCount, systemId);
                    result.add(resultValue);
                }
            }
        }

        return result;
    }

    /**
     * Gets the db result values for known and new dbs since last update.
     *
     * @param payload        the payload from the request
     * @param displayNames   the display names of the databases
     * @param databaseFacade the database facade
     *
     * @return the db result values for known and new dbs
     */
    public static List<DBResultValue> getDbResultValuesForKnownDbsAndNewDbsSinceLastUpdate(DBRequestPayload payload,
                                                                                           Vector<String> displayNames, DatabaseFacade databaseFacade)
    {
        List<DBResultValue> result = new ArrayList<DBResultValue>();

        for (int i = 0; i < displayNames.size(); i++)
        {
            String dbName = displayNames.get(i);
            String lastEdit = databaseFacade.getLastEdited(dbName);
            // A database missing from the request gets null. This skips the parsing below and
            // passes null to findMovies.
            String lastAppEdit = payload.containsDB(dbName) ? payload.getEditedValueForDB(dbName) : null;

            // Unlike the known-only variant, this one does not compare system ids.
            if (lastAppEdit == null || Long.parseLong(lastEdit) > Long.parseLong(lastAppEdit))
            {
                List<HashMap<String, String>> movieData = DatabaseFacade.findMovies(dbName, lastAppEdit);
                int movieCount = databaseFacade.countWhereIn(dbName, null);
                String systemId = Utils.getSystemId();

                DBResultValue resultValue = new DBResultValue(dbName, lastEdit, movieData, movieCount, systemId);
                result.add(resultValue);
            }
        }

        return result;
    }

    /**
     * Generate selection fields for request.
     *
     * @param selectionFields the selection fields.
     *
     * @return the selection fields result value
     */
    public static SelectionFieldsResultValue generateSelectionFields(String[] selectionFields)
    {
        // Tags the field list with this server's system id, as every other result value is tagged.
        return new SelectionFieldsResultValue(selectionFields,
            Utils.getSystemId());
    }
}
