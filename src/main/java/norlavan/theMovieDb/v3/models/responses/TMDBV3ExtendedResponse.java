/*
 * Holds a status result that Jackson can fill from JSON, ignoring unknown properties, or that can
 * be built directly through the constructors for a failure or an explicit outcome.
 */
package norlavan.theMovieDb.v3.models.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3ExtendedResponse {
    public boolean success;
    public int status_code;
    public String status_message;
    
    public TMDBV3ExtendedResponse() {}
    
    /**
     * Sets success to false, so a result built this way always describes a failure.
     */
    public TMDBV3ExtendedResponse(String status_message, int status_code) {
    	this.status_message = status_message;
    	this.status_code = status_code;
    	success = false;
    }
    
    public TMDBV3ExtendedResponse(String status_message, int status_code, boolean success) {
    	this.status_message = status_message;
    	this.status_code = status_code;
    	this.success = success;
    }

}
