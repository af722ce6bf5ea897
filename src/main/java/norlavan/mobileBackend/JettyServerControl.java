package norlavan.mobileBackend;

import app.gui.Settings;
import norlavan.parser.Messages;

/**
 * Static holder for the single JettyServer shared by startServer and stopServer.
 */
public final class JettyServerControl
{
    // Variables
    private static JettyServer server; // Jetty server
    private static int port = 8090; // hardcoded port

    /**
     * Starts the server if not already running
     */
    public static void startServer()
    {
        if (server == null)
        {
            server = new JettyServer(port);
        }

        // The same JettyServer is reused after stopServer. Its start then builds a fresh Jetty
        // instance on the same port.
        if (!server.isRunning())
        {
            server.start(); // Start the server only if it is not already running
        }

        String ipAddress = (server != null) ?
            server.getIpAddress() :
            Messages.translate("MOBILE_BACKEND.IP_ADDRESS.NOT_AVAILABLE");

        Settings.serverInfo = ": " + ipAddress;
    }

    /**
     * Stops the server (if already created)
     */
    public static void stopServer()
    {
        if (server != null)
        {
            server.stop();
        }

        Settings.serverInfo = "";
    }
}
