/*
 * Answers a GET with a JSON array of result values from every database that getDbs derives from
 * the default database and display names. The whole list is serialized into one UTF-8 buffer
 * before the request goes async, and a write listener then drains that buffer with non-blocking
 * output and completes the request.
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
import norlavan.database.DatabaseFacade;
import app.state.AppState;

public class SynchronizeMoviesRequestHandler extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) 
			throws ServletException, IOException {	
		Vector dbs = RequestHandlerUtilities.getDbs(Settings.defaultDb, AppState.displayNames);
		
		List dbResultValues = RequestHandlerUtilities.getAllDbResultValues(dbs, DatabaseFacade.getInstance());
		
		response.setHeader("Access-Control-Allow-Origin", "*");
		ByteBuffer content = ByteBuffer.wrap(new ObjectMapper().writeValueAsString(dbResultValues).getBytes(StandardCharsets.UTF_8));
		AsyncContext async = request.startAsync();
		// Zero disables the async timeout, so only the listener's complete call ends the request.
		async.setTimeout(0);
		
		ServletOutputStream out = response.getOutputStream();
		
		out.setWriteListener(new WriteListener() {
			@Override
			public void onWritePossible() throws IOException {
				RequestHandlerUtilities.setJsonResponseProperties(response, HttpServletResponse.SC_OK);
				
				// Writes one byte per pass while the stream is ready; once it is not, the
				// container calls this method again and the buffer position carries the progress
				// over.
				while (out.isReady()) { 
					if (!content.hasRemaining()) { 
						async.complete(); 
						return; 
					} 
					out.write(content.get()); 
				}
			}
			
			@Override
            public void onError(Throwable e) {
                getServletContext().log("Async Error", e);
                async.complete();
            }
		});
	}
}
