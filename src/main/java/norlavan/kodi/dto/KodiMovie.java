/*
 * Models the movie NFO document: Jackson writes each public field as a child element of the movie
 * root. The constructor fills the fields from the flat field map with help from KodiUtilities.
 * Lists marked without wrapping become repeated sibling elements, such as one genre element per
 * genre. Fields the constructor does not set keep their initializers or stay null.
 */
package norlavan.kodi.dto;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import norlavan.kodi.KodiUtilities;

@JacksonXmlRootElement(localName = "movie")
public class KodiMovie {

	public String title;
	public String originaltitle;
	public Ratings ratings;
	public String userrating = "0";
	public String top250 = "0";
	public String outline = "";
	public String plot = "";
	public String tagline = "";
	public String runtime = "";
	public String mpaa = "";
	public int playcount = 0;
	public String lastplayed = "";
	public String id = "";
	@JacksonXmlElementWrapper(useWrapping = false)
	public List<Thumb> thumb = new ArrayList<>();
	@JacksonXmlElementWrapper(useWrapping = false)
	public List<UniqueId> uniqueid;
	public Fanart fanart = new Fanart();
	@JacksonXmlElementWrapper(useWrapping = false)
	public List<String> genre;
	@JacksonXmlElementWrapper(useWrapping = false)
	public List<String> country;
	@JacksonXmlProperty(localName = "set")
	public KodiSet kodiSet;
	@JacksonXmlElementWrapper(useWrapping = false)
	public List<String> credits;
	@JacksonXmlElementWrapper(useWrapping = false)
	public List<String> director;
	public String premiered;
	public String year;
	public String status;
	@JacksonXmlElementWrapper(useWrapping = false)
	public List<String> tag;
	public String code;
	public String aired;
	@JacksonXmlElementWrapper(useWrapping = false)
	public List<String> studio;
	public String trailer;
	public Fileinfo fileinfo;
	@JacksonXmlElementWrapper(useWrapping = false)
	public List<Actor> actor;

	/**
	 * The map must contain "textcount" and "audiocount": a missing entry throws
	 * NullPointerException, and a non-numeric one throws NumberFormatException. Missing text
	 * fields fall back to "-?-" and missing numbers to "0".
	 */
	public KodiMovie(HashMap<String, String> fieldsToValues) {
		
		KodiUtilities utilities = new KodiUtilities();
		this.title = utilities.getValueWithDefault(fieldsToValues, "titel");
		this.originaltitle = utilities.getValueWithDefault(fieldsToValues, "originaltitel");
		this.ratings = utilities.generateRatings(fieldsToValues);
		this.userrating = utilities.getValueWithDefault(fieldsToValues, "selfnote", 0);
		this.top250 = utilities.getValueWithDefault(fieldsToValues, "imdbplatz", 0);
		this.plot = utilities.getValueWithDefault(fieldsToValues, "inhalt");
		this.runtime = utilities.getValueWithDefault(fieldsToValues, "laenge", 0);
		this.mpaa = utilities.getValueWithDefault(fieldsToValues, "fsk");
		this.uniqueid = utilities.generateUniqueIds(fieldsToValues);
		this.genre = utilities.splitList(fieldsToValues.get("genre"));
		this.country = utilities.splitList(fieldsToValues.get("herstellungsland"));
		// Outline and plot both take the "inhalt" text.
		this.outline = utilities.getValueWithDefault(fieldsToValues, "inhalt");
		this.director = utilities.splitList(fieldsToValues.get("regie"));
		this.actor = utilities.splitActors(fieldsToValues.get("darsteller"));
		// Only the exact value "gesehen" counts as one play; anything else, including a missing
		// key, gives 0.
		this.playcount = "gesehen".equals(fieldsToValues.get("gesehen")) ? 1 : 0;
		this.year = fieldsToValues.get("erscheinungsjahr");

		List<Subtitle> subtitles = new ArrayList<>();
		// An empty count string is read as 0, so no Subtitle is added; otherwise each Subtitle is
		// built with "-?-".
		for (int i = 0; i < Integer.parseInt(!fieldsToValues.get("textcount").equals("") ? fieldsToValues.get("textcount") : "0"); i++) {
			subtitles.add(new Subtitle("-?-"));
		}
		
		List<Audio> audios = new ArrayList<>();
		// For audiocount "2", two Audio entries are built, both with the same audiocodec and
		// audiokanalmodus values from the map.
		for (int i = 0; i < Integer.parseInt(!fieldsToValues.get("audiocount").equals("") ? fieldsToValues.get("audiocount") : "0"); i++) {
			audios.add(new Audio(fieldsToValues.get("audiocodec"), "-?-", fieldsToValues.get("audiokanalmodus")));
		}
		
		// Video values pass through as strings, possibly null, with an empty stereomode.
		Video video = new Video(fieldsToValues.get("videocodec"), fieldsToValues.get("videoaspect"), fieldsToValues.get("videobreite"), fieldsToValues.get("videohoehe"), fieldsToValues.get("videolaenge"), "");
		
		this.fileinfo = new Fileinfo(new Streamdetails(video, audios, subtitles));
		
		this.tag = utilities.splitList(fieldsToValues.get("filter"));
	}
}
