/*
 * Checks that KodiService writes an XML file for one movie record, beside the video file named in
 * symlink or else in the configured default directory, and that an unusable directory gives an
 * empty path with nothing created. movie builds the record from the column names in schema.sql so
 * every column exists, then sets fixed values that the tests read back through the DOM parser.
 * restore puts the default directory back after each test, as two tests change that static
 * setting.
 */
package norlavan.kodi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.gui.Settings;
import app.gui.Utils;

class KodiServiceTest {

    /**
     * Captured once when the class loads, so restore can undo any test's change.
     */
    static final String DEFAULT_DIRECTORY = Settings.defaultDirectory;

    @TempDir
    File folder;

    @AfterEach
    void restore() {
        Settings.defaultDirectory = DEFAULT_DIRECTORY;
    }

    /** A movie record as the database returns it: every column of schema.sql, "" where empty. */
    static HashMap<String, String> movie(String symlink) throws Exception {
        HashMap<String, String> movie = new HashMap<>();
        // Each indented line of a name followed by TEXT or INTEGER counts as a column, so the
        // record starts with all columns empty; the file is read by a relative path, so the test
        // must run from the project root.
        Matcher column = Pattern.compile("(?m)^\\s+(\\w+) (TEXT|INTEGER)").matcher(Files.readString(Path.of("src/main/resources/schema.sql")));
        while (column.find()) {
            movie.put(column.group(1), "");
        }
        movie.put("id", "1");
        movie.put("titel", "Alien");
        movie.put("erscheinungsjahr", "1979");
        movie.put("darsteller", "Sigourney Weaver, Tom Skerritt");
        // the IMDb link as an OFDb page spells it, kept as the program keeps links
        movie.put("imdb", Utils.normalizeUrl("https://www.imdb.com/title/tt0078748/"));
        movie.put("imdbnote", "8.5");
        movie.put("imdbstimmen", "900000");
        movie.put("ofdb", "http://www.ofdb.de/view.php?page=film&fid=1234");
        movie.put("note", "8.1");
        movie.put("stimmen", "500");
        movie.put("symlink", symlink);
        return movie;
    }

    /**
     * Text of the index-th element with that tag anywhere below parent; throws if there is none.
     */
    static String text(Element parent, String tag, int index) {
        return parent.getElementsByTagName(tag).item(index).getTextContent();
    }

    @Test
    void writesKodiNfoBesideTheVideoFile() throws Exception {
        File video = new File(folder, "Alien (1979).mkv");
        assertTrue(video.createNewFile());

        String written = new KodiService().generateMovieFile(movie(video.getPath()));

        // The file lies next to the video with the extension replaced: Alien (1979).mkv gives
        // Alien (1979).nfo.
        assertEquals(new File(folder, "Alien (1979).nfo").getPath(), new File(written).getPath());
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(written)).getDocumentElement();
        assertEquals("movie", root.getTagName());
        assertEquals("Alien", text(root, "title", 0));
        assertEquals("1979", text(root, "year", 0));

        // Two ratings in this order: the first with max 10 and marked default, the second not
        // default.
        NodeList ratings = ((Element) root.getElementsByTagName("ratings").item(0)).getElementsByTagName("rating");
        assertEquals(2, ratings.getLength());
        Element imdb = (Element) ratings.item(0);
        assertEquals("imdb", imdb.getAttribute("name"));
        assertEquals("10", imdb.getAttribute("max"));
        assertEquals("true", imdb.getAttribute("default"));
        assertEquals("8.5", text(imdb, "value", 0));
        assertEquals("900000", text(imdb, "votes", 0));
        Element ofdb = (Element) ratings.item(1);
        assertEquals("ofdb", ofdb.getAttribute("name"));
        assertEquals("false", ofdb.getAttribute("default"));
        assertEquals("8.1", text(ofdb, "value", 0));
        assertEquals("500", text(ofdb, "votes", 0));

        NodeList ids = root.getElementsByTagName("uniqueid");
        assertEquals("imdb", ((Element) ids.item(0)).getAttribute("type"));
        // The first id is taken from the stored link's path, tt0078748, and the second from the
        // fid parameter of the other link, 1234.
        assertEquals("tt0078748", ids.item(0).getTextContent());
        assertEquals("ofdb", ((Element) ids.item(1)).getAttribute("type"));
        assertEquals("1234", ids.item(1).getTextContent());

        NodeList actors = root.getElementsByTagName("actor");
        assertEquals(2, actors.getLength());
        // The comma-separated list is split and trimmed into one actor each, and the second
        // carries order 1.
        assertEquals("Sigourney Weaver", text((Element) actors.item(0), "name", 0));
        assertEquals("Tom Skerritt", text((Element) actors.item(1), "name", 0));
        assertEquals("1", text((Element) actors.item(1), "order", 0));

        Element fileinfo = (Element) root.getElementsByTagName("fileinfo").item(0);
        // A fileinfo block with one streamdetails element is written although no stream values
        // were set.
        assertEquals(1, fileinfo.getElementsByTagName("streamdetails").getLength());
    }

    @Test
    void movieWithoutVideoFileGoesToTheConfiguredFolder() throws Exception {
        // Precondition: no directory is set in Settings, so the file goes to defaultDirectory.
        assertNull(Settings.getDirectory());
        Settings.defaultDirectory = folder.getPath();

        String written = new KodiService().generateMovieFile(movie(""));

        // Without a video the name is title and year joined by dots: Alien.1979.nfo.
        assertEquals(new File(folder, "Alien.1979.nfo").getPath(), new File(written).getPath());
        assertTrue(new File(written).isFile());
    }

    @Test
    void unwritableFolderGivesEmptyPath() throws Exception {
        // The target folder lies below an ordinary file, so it cannot be created; the service must
        // then return an empty string and leave no kodi entry behind.
        File notAFolder = new File(folder, "datei");
        assertTrue(notAFolder.createNewFile());
        Settings.defaultDirectory = new File(notAFolder, "kodi").getPath();

        assertEquals("", new KodiService().generateMovieFile(movie("")));
        assertFalse(new File(notAFolder, "kodi").exists());
    }
}
