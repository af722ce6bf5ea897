/*
 * Fills in a film's description from OFDb pages when the given record lacks one. fillMovieContent
 * is the entry point: it first looks for a "Weiterlesen" link on the film page to reach the plot
 * page. If there is one, it scrapes the heading text and source from that page. If there is no
 * link, or the plot page has no heading, it falls back to a regex over the film page's description
 * span. Each strategy fetches its page again through fetchPage, and results come back in an
 * OfdbParserResult whose three fields are written into the caller's map.
 */
package norlavan.ofdb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.gui.ErrorReporter;
import app.meta.HtmlEntity;
import app.ofdb.OfdbParserResult;

public class OfdbParser {

    private static String fetchPage(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");

        InputStreamReader inputStreamReader;
        int responseCode = conn.getResponseCode();

        // Status codes above 299 read the error stream, so an error page's body is returned as
        // text instead of causing an exception.
        if (responseCode > 299) {
        	inputStreamReader = new InputStreamReader(conn.getErrorStream(), "UTF-8");
        } else {
        	inputStreamReader = new InputStreamReader(conn.getInputStream(), "UTF-8");
        }

        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer contentBuffer = new StringBuffer();
        String contentLine;

        while ((contentLine = reader.readLine()) != null) {
            // readLine strips line endings and none are added back, so the returned HTML is one
            // long line.
            contentBuffer.append(contentLine);
        }

        reader.close();

        conn.disconnect();

        return contentBuffer.toString();
    }

    /**
     * Sucht die URL zur OFDb-Beschreibung und lädt den Seiteninhalt der URL
     * 
     * @param ofdbUrl
     * @return URL
     * @throws IOException
     */
    private static URL findPlotUrl(URL ofdbUrl) throws IOException {
		Locale locale = Locale.GERMANY;
        String searchString = "/plot/\">Weiterlesen</a>";
	
		String html = fetchPage(ofdbUrl);
		if (html.contains(searchString)) {
			// Keeps the text before the first "Weiterlesen" link, then cuts from the last "<a
			// href=" in it. For example, "<a href=\"P/plot/\">Weiterlesen</a>" leaves "<a
			// href=\"P", which gives P + "/plot/".
			String urlPart = html.substring(0, html.indexOf(searchString));
			urlPart = urlPart.substring(urlPart.lastIndexOf("<a href="));
			return new URL(urlPart.replace("<a href=\"", "") + "/plot/");
		}
	
		return null;
    }

    /**
     * Versucht auf OFDb den Inhalt (summary) zu einem Film abzurufen
     * 
     * @param params
     * @return
     */
    public static HashMap<String, String> fillMovieContent(HashMap<String, String> params) {
		try {
		    // An existing non-blank description is left as it is, and nothing is fetched.
		    if (params.get("inhalt") == null || params.get("inhalt").trim().equals("")) {
		        URL url = new URL(params.get("ofdb"));
	
		        // HTTPS?
		        String https = url.toString().replace("http://www.", "https://www.");
		
		        // Link zur Beschreibung
		        url = findPlotUrl(new URL(https));
		
		        OfdbParserResult result = null;
		        // With no plot link, or a plot page without text, the description is scraped from
		        // the film page itself.
		        if (url == null) {
		            url = new URL(https);
		            result = contentViaRegexStrategy(url);
		        } else {
		            result = contentViaPlotStrategy(url);
		            if (result == null) {
		                result = contentViaRegexStrategy(new URL(https));
		            }
		        }
		
		        // When neither strategy finds text, the map comes back without new keys.
		        if (result != null) {
		            params.put("inhalt", result.summary);
		            params.put("authorid", result.authorId);
		            params.put("authornick", result.authorNick);
		        }
		    }
		} catch (Exception e) {
			// The three keys are put only after a result exists, so a failure anywhere leaves the
			// map as it was passed in.
			ErrorReporter.report("OFDb-MovieContent-Parsing-Fehler"
					+ "\n" + params.get("titel") + ": " + params.get("ofdb")
					+ "\nFehler: " + e.getMessage(), e.getStackTrace());
		}

        return params;
    }

    /**
     * Extrahiert die Daten einer Synposis von der OFDb-Beschrebung sowie
     * die Quellenangabe
     * 
     * @param url
     * @return Beschreibung, Benutzer-ID sowie Benutzername
     * @throws IOException
     */
    private static OfdbParserResult contentViaPlotStrategy(URL url) throws IOException {
        Locale locale = Locale.GERMANY;
        String html = fetchPage(url);
        String content = null;

        OfdbParserResult result = new OfdbParserResult();

        if (html.contains("<h4 class=\"mb15\">")) {
            String post = html.substring(html.indexOf("<h4 class=\"mb15\">"));
            // 17 is the length of the "<h4 class=\"mb15\">" tag, so text starts right after it and
            // ends at the first "</p>".
            String text = post.substring(17, post.indexOf("</p>"));
            String title = text.substring(0, text.indexOf(" ...</h4>"));
            // 6 skips "<p>...". Line breaks become newlines and runs of two or more spaces shrink
            // to one. The heading text before " ...</h4>" is then joined directly to this part,
            // with no separator added.
            String description = text.substring(text.indexOf("<p>...") + 6).replaceAll("<br />", "\n")
                    .replaceAll(" [ ]+", " ");
            title += description;
            content = title;
        }
        // A plot page without its heading holds no text to take.
        if (content == null) {
            return null;
        }
    
        result.summary = content.trim();

        // Quellenangabe
        String source = "Verleih";
        if (html.contains("<b>Quelle:</b>")) {
            // 14 is the length of "<b>Quelle:</b>"; the source runs to the next "<hr>", and
            // "Verleih" is kept when no source is shown.
            source = html.substring(html.indexOf("<b>Quelle:</b>") + 14);
            source = source.substring(0, source.indexOf("<hr>")).trim();
        }

        result.authorId = "";
        result.authorNick = source;
    
        return result;
    }

    private static OfdbParserResult contentViaRegexStrategy(URL url) throws IOException {
		Locale locale = Locale.GERMANY;
        String html = fetchPage(url);
        OfdbParserResult result = null;
    
        // Java's \w matches only ASCII letters, digits and underscore, so any other character must
        // come from the listed symbols, or that span is not matched. The lazy quantifier stops at
        // the first closing span.
        String checkString = "([\\w ,!." + HtmlEntity.concatSymbols() + "\\\"$%&\\/()=?@+*~#'_\\-:;<>\\r\\n]*?)";    
        String searchRegex = "<span itemprop=\"description\">" + checkString + "<\\/span>";
        Matcher searchRegexMatcher = Pattern.compile(searchRegex).matcher(html);
    
        if (searchRegexMatcher.find()) {
            result = new OfdbParserResult();
    
            result.authorId = "";
            result.authorNick = "";
            // The captured text is taken as matched, without trimming or entity decoding, and both
            // author fields stay empty.
            result.summary = searchRegexMatcher.group(1);
        }
    
        return result;
    }

    public OfdbParser() {
        new HashMap<>();
    }

}
