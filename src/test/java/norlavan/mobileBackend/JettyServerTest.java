package norlavan.mobileBackend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.gui.Settings;
import app.gui.Utils;
import app.state.AppState;
import norlavan.database.DatabaseFacade;

class JettyServerTest {

    @TempDir
    static File folder;

    static final HttpClient CLIENT = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    /**
     * Five fixed bytes written as the cover and compared byte for byte with what the server sends
     * back.
     */
    static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
    static String oldDataDirectory;
    static String oldDbFilePath;

    static void insert(DatabaseFacade db, String title, String place, String filter, String imdb) throws Exception {
        HashMap<String, String> movie = new HashMap<>();
        movie.put("titel", title);
        movie.put("ort", place);
        movie.put("filter", filter);
        movie.put("imdb", imdb);
        db.insert(movie);
    }

    @BeforeAll
    static void startServerOnThreeMovies() throws Exception {
        // The old values are kept so stopServer can restore them for other test classes.
        oldDataDirectory = Settings.dataDirectory;
        oldDbFilePath = Settings.dbFilePath;
        Settings.dataDirectory = folder.getPath();
        Settings.dbFilePath = new File(folder, "mobile.db").getPath();
        DatabaseFacade db = DatabaseFacade.getInstance();
        assertTrue(DatabaseFacade.open());
        insert(db, "Alien", "Regal 1", "Sci-Fi", "tt0078748");
        insert(db, "Aliens", "Regal 1", "Sci-Fi", "tt0090605");
        insert(db, "Heat", "Keller", "Krimi", "tt0113277");
        // Only the default table exists here, which fits titles expecting exactly one database
        // named Settings.defaultDb.
        AppState.displayNames = DatabaseFacade.listTableNames();
        File covers = new File(folder, "images/cover");
        covers.mkdirs();
        // The picture test fetches this file as alien.jpg through the cover parameter.
        Files.write(new File(covers, "alien.jpg").toPath(), PICTURE);

        // Set before startServer; the serverInfo check later expects the address 127.0.0.1.
        System.setProperty("norlavan.addressProbe", "127.0.0.1");
        JettyServerControl.startServer();
    }

    @AfterAll
    static void stopServer() throws Exception {
        JettyServerControl.stopServer();
        DatabaseFacade.close();
        System.clearProperty("norlavan.addressProbe");
        Settings.dataDirectory = oldDataDirectory;
        Settings.dbFilePath = oldDbFilePath;
        AppState.displayNames = null;
    }

    static HttpResponse<byte[]> send(String path, String postBody, String... headers) throws Exception {
        // The port is fixed at 8090, so the server must listen there; headers are given as name
        // and value pairs.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:8090" + path));
        if (headers.length > 0) {
            request.headers(headers);
        }
        // A body makes the request a POST; without one it stays the builder's default GET.
        if (postBody != null) {
            request.POST(HttpRequest.BodyPublishers.ofString(postBody));
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    /**
     * Fails with the path as the message unless the status is 200, then parses the body with
     * Jackson.
     */
    static JsonNode json(String path, String postBody) throws Exception {
        HttpResponse<byte[]> response = send(path, postBody);
        assertEquals(200, response.statusCode(), path);
        return new ObjectMapper().readTree(response.body());
    }

    static String titles(JsonNode dbs) {
        // Expects exactly one database, the default one from this system, and joins its titles
        // with a semicolon after each, as in Alien;Aliens;Heat;.
        assertEquals(1, dbs.size());
        assertEquals(Settings.defaultDb, dbs.get(0).get("dbName").asText());
        assertEquals(Utils.getSystemId(), dbs.get(0).get("systemId").asText());
        StringBuilder titles = new StringBuilder();
        dbs.get(0).get("movieData").forEach(movie -> titles.append(movie.get("titel").asText()).append(';'));
        return titles.toString();
    }

    /**
     * Request body telling the server which database the app already holds and when it was last
     * edited.
     */
    static String knownDb(String lastEdited) {
        return "{\"dbs\":[{\"dbName\":\"" + Settings.defaultDb + "\",\"lastEdited\":\"" + lastEdited
            + "\",\"systemId\":\"" + Utils.getSystemId() + "\"}]}";
    }

    @Test
    void synchronizesAllMoviesAndOnlyThoseEditedSinceTheAppsLastUpdate() throws Exception {
        assertEquals(": 127.0.0.1", Settings.serverInfo);

        JsonNode all = json("/synchronizeMovies", null);
        assertEquals("Alien;Aliens;Heat;", titles(all));
        assertEquals(3, all.get(0).get("movieCount").asInt());
        String lastEdited = all.get(0).get("lastEdited").asText();

        // Sending 0 returns all three movies; sending the lastEdited of the full sync returns an
        // empty array, as nothing changed since.
        assertEquals("Alien;Aliens;Heat;", titles(json("/updateExistingDBs", knownDb("0"))));
        assertEquals(0, json("/updateExistingDBs", knownDb(lastEdited)).size());

        // With no databases known to the app, the default one is sent in full with the same
        // lastEdited as the full sync.
        JsonNode unknownToApp = json("/updateExistingDBsAndSyncNewDBs", "{\"dbs\":[]}");
        assertEquals("Alien;Aliens;Heat;", titles(unknownToApp));
        assertEquals(lastEdited, unknownToApp.get(0).get("lastEdited").asText());
        assertEquals(0, json("/updateExistingDBsAndSyncNewDBs", knownDb(lastEdited)).size());
    }

    @Test
    void sendsTheRequestedAdditionalInformation() throws Exception {
        // Only the requested extra fields come back: every movie has its id and the imdb value, in
        // id order, while ean and titel are absent.
        JsonNode dbs = json("/additionalMovieInformation",
            "{\"dbs\":[{\"dbName\":\"" + Settings.defaultDb + "\"}],\"updateImdbLink\":true}");
        assertEquals(1, dbs.size());
        JsonNode movies = dbs.get(0).get("movieData");
        assertEquals(3, movies.size());
        assertEquals("1", movies.get(0).get("id").asText());
        assertEquals("tt0113277", movies.get(2).get("imdb").asText());
        assertTrue(movies.get(0).get("ean") == null && movies.get(0).get("titel") == null);
    }

    @Test
    void sendsPicturesFromTheDataFolderAndAnErrorForOthers() throws Exception {
        HttpResponse<byte[]> picture = send("/updatePicture?cover=alien.jpg", null);
        assertEquals(200, picture.statusCode());
        assertEquals("image/jpeg", picture.headers().firstValue("Content-Type").orElse(""));
        assertArrayEquals(PICTURE, picture.body());

        // Asking for alien.jpg through the movie parameter instead of cover gives status 400 and
        // Picture not found.
        HttpResponse<byte[]> missing = send("/updatePicture?movie=alien.jpg", null);
        assertEquals(400, missing.statusCode());
        assertEquals("Picture not found", new String(missing.body()));
        // A name climbing out with ../ is answered with Parameter wrong instead of the database
        // file.
        assertEquals("Parameter wrong", new String(send("/updatePicture?cover=../mobile.db", null).body()));
    }

    @Test
    void sendsTheFilterAndLocationLists() throws Exception {
        JsonNode filters = json("/synchronizeFilters", null);
        // Both lists hold distinct values sorted as text: Sci-Fi appears once, Krimi before
        // Sci-Fi, Keller before Regal 1.
        assertEquals("[\"Krimi\",\"Sci-Fi\"]", filters.get("selectionFields").toString());
        assertEquals(Utils.getSystemId(), filters.get("systemId").asText());
        assertEquals("[\"Keller\",\"Regal 1\"]", json("/synchronizeLocations", null).get("selectionFields").toString());
    }

    @Test
    void answersTheDefaultPathAndCorsRequests() throws Exception {
        // A request carrying an Origin header gets an Access-Control-Allow-Origin header in the
        // answer.
        HttpResponse<byte[]> welcome = send("/", null, "Origin", "http://phone.local");
        assertEquals(200, welcome.statusCode());
        assertTrue(new String(welcome.body()).startsWith("WELCOME TO THE "));
        assertTrue(welcome.headers().firstValue("Access-Control-Allow-Origin").isPresent());

        // The OPTIONS preflight echoes the origin and lists GET,POST,HEAD as the allowed methods.
        HttpResponse<byte[]> preflight = CLIENT.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:8090/synchronizeMovies"))
            .method("OPTIONS", HttpRequest.BodyPublishers.noBody())
            .headers("Origin", "http://phone.local", "Access-Control-Request-Method", "POST").build(),
            HttpResponse.BodyHandlers.ofByteArray());
        assertEquals("http://phone.local", preflight.headers().firstValue("Access-Control-Allow-Origin").orElse(""));
        assertEquals("GET,POST,HEAD", preflight.headers().firstValue("Access-Control-Allow-Methods").orElse(""));
    }
}
