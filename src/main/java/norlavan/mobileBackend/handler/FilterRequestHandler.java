package norlavan.mobileBackend.handler;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import norlavan.database.DatabaseFacade;

/**
 * Answers the phone app with the distinct filter values of the current database.
 */
public class FilterRequestHandler extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    /**
     * The column whose values are sent.
     */
    protected String selectionColumn()
    {
        // Subclasses override only this to serve another column with the same doGet.
        return "filter";
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        // Status and JSON headers are set before the body is written, since writing can commit the
        // response.
        RequestHandlerUtilities.setJsonResponseProperties(response, HttpServletResponse.SC_OK);
        response.getWriter().write(new ObjectMapper().writeValueAsString(
            RequestHandlerUtilities.generateSelectionFields(DatabaseFacade.getDistinctValues(selectionColumn(), true))));
    }
}
