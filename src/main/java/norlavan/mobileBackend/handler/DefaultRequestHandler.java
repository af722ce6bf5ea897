/*
 * Answers a GET on the root mapping with a fixed welcome text. It writes that text through an
 * async write listener that sends bytes while the stream is ready and then completes the request.
 */
package norlavan.mobileBackend.handler;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.servlet.AsyncContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DefaultRequestHandler extends HttpServlet
{
    // Variables
    /**
     * Serial id of the HttpServlet
     */
    private static final long serialVersionUID = 1L;

    /**
     * Base text to display
     */
    private static final String REQUEST_ANSWER = "WELCOME TO THE MyMDb-CE MobileApp-Server";

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        // Encoded once as UTF-8; the buffer position advances as each byte is written, across
        // repeated listener calls.
        ByteBuffer content = ByteBuffer.wrap(REQUEST_ANSWER.getBytes(StandardCharsets.UTF_8));

        AsyncContext async = request.startAsync();
        // Zero means the async context never times out.
        async.setTimeout(0);

        ServletOutputStream out = response.getOutputStream();
        out.setWriteListener(new WriteListener()
        {
            @Override
            public void onWritePossible() throws IOException
            {
                // Writing pauses when the stream is not ready and resumes on the container's next
                // onWritePossible call.
                while (out.isReady())
                {
                    if (!content.hasRemaining())
                    {
                        response.setStatus(HttpServletResponse.SC_OK);
                        response.setHeader("Access-Control-Allow-Origin", "*");
                        async.complete();
                        return;
                    }
                    // One byte per write, so the buffer is drained byte by byte.
                    out.write(content.get());
                }
            }

            @Override
            public void onError(Throwable t)
            {
                // Logs the failure and completes the async context so the request does not stay
                // open.
                getServletContext().log("Async Error", t);
                async.complete();
            }
        });
    }
}
