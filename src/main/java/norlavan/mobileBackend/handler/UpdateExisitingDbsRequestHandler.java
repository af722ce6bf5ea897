/*
 * Answers a POST by reading a payload, asking the utilities for result values of the databases the
 * client already knows that changed since its last update, and streaming them back as UTF-8 JSON.
 * The database list and the payload are read before startAsync, and the whole response is
 * serialized before the write listener is registered, so the listener only drains a fixed buffer.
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
import norlavan.mobileBackend.DataTransferObjects.DBRequestPayload;
import app.state.AppState;

public class UpdateExisitingDbsRequestHandler extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) 
			throws ServletException, IOException {
		Vector dbs = RequestHandlerUtilities.getDbs(Settings.defaultDb, AppState.displayNames);
		
		DBRequestPayload payload = RequestHandlerUtilities.getDbLastEditRequestPayload(request);
		
		response.setHeader("Access-Control-Allow-Origin", "*");
		List dbResultValues = RequestHandlerUtilities.getDbResultValuesForKnownDbsSinceLastUpdate(payload, dbs, DatabaseFacade.getInstance());
		
		ByteBuffer content = ByteBuffer.wrap(new ObjectMapper().writeValueAsString(dbResultValues).getBytes(StandardCharsets.UTF_8));
		AsyncContext async = request.startAsync();
		// Zero turns the async timeout off; the request ends only when complete is called.
		async.setTimeout(0);
		
		ServletOutputStream out = response.getOutputStream();
		out.setWriteListener(new WriteListener() {
					
			@Override
			public void onWritePossible() throws IOException {
				RequestHandlerUtilities.setJsonResponseProperties(response, HttpServletResponse.SC_OK);
				response.setHeader("Access-Control-Allow-Origin", "*");
				// Sends one byte per pass; when isReady turns false the container re-invokes this
				// method and the buffer position keeps track of what was already sent.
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
