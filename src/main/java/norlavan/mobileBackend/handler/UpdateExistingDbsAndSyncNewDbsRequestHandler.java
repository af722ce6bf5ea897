/*
 * Answers a POST with JSON result values both for databases the client already knows and for
 * databases new to it since its last update, using a payload read from the request and the
 * database list built from the default database and display names. The response is serialized into
 * one UTF-8 buffer up front, then drained byte by byte by a non-blocking write listener after the
 * request goes async.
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

@Deprecated
public class UpdateExistingDbsAndSyncNewDbsRequestHandler extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) 
			throws ServletException, IOException {

		Vector dbs = RequestHandlerUtilities.getDbs(Settings.defaultDb, AppState.displayNames);
		
		DBRequestPayload payload = RequestHandlerUtilities.getDbLastEditRequestPayload(request);
		
		response.setHeader("Access-Control-Allow-Origin", "*");
		List dbResultValues = RequestHandlerUtilities
				.getDbResultValuesForKnownDbsAndNewDbsSinceLastUpdate(payload, dbs, DatabaseFacade.getInstance());
		
		ByteBuffer content = ByteBuffer.wrap(new ObjectMapper().writeValueAsString(dbResultValues).getBytes(StandardCharsets.UTF_8));
		AsyncContext async = request.startAsync();
		// With no timeout the context stays open until the listener completes it.
		async.setTimeout(0);
		
		ServletOutputStream out = response.getOutputStream();
		
		out.setWriteListener(new WriteListener() {
			
			@Override
			public void onWritePossible() throws IOException {
				RequestHandlerUtilities.setJsonResponseProperties(response, HttpServletResponse.SC_OK);
				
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
				// Completing after logging keeps a failed write from leaving the async request
				// open.
				async.complete();
			}
		});
	}

}
