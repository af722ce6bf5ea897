/*
 * Wraps a movie's stream details so they serialize nested as fileinfo, then streamdetails, through
 * the getter.
 */
package norlavan.kodi.dto;

public class Fileinfo {

	private Streamdetails streamdetails;

	public Fileinfo(Streamdetails streamdetails) {
		this.streamdetails = streamdetails;
	}

	public Streamdetails getStreamdetails() {
		return streamdetails;
	}

	public void setStreamdetails(Streamdetails streamdetails) {
		this.streamdetails = streamdetails;
	}

}
