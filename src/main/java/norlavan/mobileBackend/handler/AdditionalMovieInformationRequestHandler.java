/*
 * Answers a POST by reading the JSON body into a payload, then querying the flagged columns only
 * for databases that are both available here and named in the payload. The default database always
 * comes first in the candidate list, followed by the other available ones. The result list is
 * serialized to JSON once. It is then streamed asynchronously: a write listener pushes bytes while
 * the output stream is ready and completes the async context when the buffer is empty or a write
 * fails.
 */
package norlavan.mobileBackend.handler;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Vector;

import javax.servlet.AsyncContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import app.gui.Settings;
import app.state.AppState;
import norlavan.database.DatabaseFacade;
import norlavan.mobileBackend.DataTransferObjects.AdditionalMovieInformationRequestPayload;
import norlavan.mobileBackend.DataTransferObjects.AdditionalMovieResultValue;

public class AdditionalMovieInformationRequestHandler extends HttpServlet
{
    /*
     * (non-Javadoc)
     *
     * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
     * javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        // Default database first, then every other display name that is not the default and is
        // currently available.
        Vector<String> dbs = RequestHandlerUtilities.getDbs(Settings.defaultDb, AppState.displayNames);

        // A read or JSON parse failure is printed and yields a fresh payload with every flag
        // false.
        AdditionalMovieInformationRequestPayload payload = RequestHandlerUtilities.getAdditionalInformationPayload(request);

        List<AdditionalMovieResultValue> result = RequestHandlerUtilities.getAdditionalInformationResultValues(payload,
            dbs, DatabaseFacade.getInstance());

        response.setHeader("Access-Control-Allow-Origin", "*");

        String jsonResult = new ObjectMapper().writeValueAsString(result);

        ByteBuffer content = ByteBuffer.wrap(jsonResult.getBytes(StandardCharsets.UTF_8));

        AsyncContext async = request.startAsync();
        // Zero disables the async timeout, so a slow client is never cut off by the container.
        async.setTimeout(0);
        ServletOutputStream out = response.getOutputStream();
        // The write listener may only be registered in async mode, so startAsync must run before
        // this call.
        out.setWriteListener(new WriteListener()
        {
            @Override
            public void onWritePossible() throws IOException
            {
                // Status, JSON content type, UTF-8 charset and CORS header are set before the
                // first byte is written.
                RequestHandlerUtilities.setJsonResponseProperties(response, HttpServletResponse.SC_OK);
                // When isReady turns false the method returns, and the container calls it again
                // once writing is possible; the buffer position keeps track of progress between
                // those calls.
                while (out.isReady())
                {
                    if (!content.hasRemaining())
                    {
                        async.complete();
                        return;
                    }
                    out.write(content.get());
                }
            }

            @Override
            public void onError(Throwable t)
            {
                // Logs the failure and still completes the async context so the request is
                // released.
                getServletContext().log("Async Error", t);
                async.complete();
            }
        });
    }
}
