package norlavan.mobileBackend;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.EnumSet;

import javax.servlet.DispatcherType;

import norlavan.mobileBackend.handler.AdditionalMovieInformationRequestHandler;
import norlavan.mobileBackend.handler.DefaultRequestHandler;
import norlavan.mobileBackend.handler.FilterRequestHandler;
import norlavan.mobileBackend.handler.LocationRequestHandler;
import norlavan.mobileBackend.handler.PictureRequestHandler;
import norlavan.mobileBackend.handler.SynchronizeMoviesRequestHandler;
import norlavan.mobileBackend.handler.UpdateExisitingDbsRequestHandler;
import norlavan.mobileBackend.handler.UpdateExistingDbsAndSyncNewDbsRequestHandler;

import norlavan.parser.Messages;

import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletHandler;
import org.eclipse.jetty.servlets.CrossOriginFilter;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

/**
 * Wraps one Jetty server on a fixed port. Each call to start builds a new Server, so the same
 * instance can be started again after stop.
 */
public class JettyServer
{
    // Variables
    private Server server;
    private int port;

    /**
     * Creates the server for the given port
     *
     * @param portNr the specified port number
     */
    protected JettyServer(int portNr)
    {
        port = portNr;
    }

    /**
     * Get the hostname of the local network device
     *
     * @return the local hostname
     */
    protected String getHostName()
    {
        // Returned unchanged when the local host name cannot be resolved.
        String hostName = "Unknown";

        try
        {
            InetAddress addr = InetAddress.getLocalHost();
            hostName = addr.getHostName();
        }
        catch (UnknownHostException exception)
        {
            System.out.println("Hostname can not be resolved");
        }
        return hostName;
    }

    /**
     * Get the IP of the local device. First it will try to get the address with an UDP Socket. If this fails it will
     * fall back to InetAdress.getLocalhost.getHostAddress(). If this fails as well, it will return an info message, that the
     * IP Address can't be found. The UDP socket is pointed at the address of the system property
     * "norlavan.addressProbe" (default 8.8.8.8); no packet is sent.
     *
     * @return a string with the IP adress
     */
    protected String getIpAddress()
    {
        try
        {
            // Connecting a UDP socket sends no packet. It only makes the OS pick the local
            // interface that would route to the probe address, and that interface's address is
            // read back. Setting norlavan.addressProbe to another host changes which interface is
            // reported.
            try (final DatagramSocket socket = new DatagramSocket())
            {
                socket.connect(InetAddress.getByName(System.getProperty("norlavan.addressProbe", "8.8.8.8")), 10002);
                return socket.getLocalAddress().getHostAddress();
            }
            catch (UnknownHostException | SocketException exception)
            {
                exception.printStackTrace();
                // Fallback when the probe address cannot be resolved or routed. The address
                // returned here can be a loopback address.
                return InetAddress.getLocalHost().getHostAddress();
            }
        }
        catch (UnknownHostException exception)
        {
            exception.printStackTrace();
            // Only reached when both lookups fail. Callers then get a translated message instead
            // of an address, so the result is not always a parseable IP.
            return Messages.translate("MOBILE_BACKEND.IP_ADDRESS.NOT_AVAILABLE");
        }
    }

    /**
     * Start the server
     */
    protected void start()
    {
        // Threads above the minimum of 10 are released after being idle for 120 milliseconds.
        QueuedThreadPool threadPool = new QueuedThreadPool(100, 10, 120); // maxThreads, minThreads, idleTimeout

        // Create a Server instance.
        server = new Server(threadPool);

        ServerConnector connector = new ServerConnector(server);
        connector.setPort(port);
        connector.setName("connA");
        connector.setIdleTimeout(0);

        server.setConnectors(new Connector[]
            {connector});

        // Servlets are mapped by exact path. The empty pattern used for DefaultRequestHandler
        // matches only the context root.
        ServletHandler handler = new ServletHandler();

        String acceptURLFromAndroid1 = "http://localhost:8080";
        String acceptURLFromAndroid2 = "http://localhost:8089";
        String localHostURLSmartphone = "http://localhost:8090/";

        FilterHolder holder = new FilterHolder();
        holder.setInitParameter("allowedOrigins",
            acceptURLFromAndroid1 + ", " + acceptURLFromAndroid2 + "," + localHostURLSmartphone + ", " + localHostURLSmartphone + "*");
        holder.setInitParameter("allowedMethods", "POST,GET,OPTIONS,PUT,DELETE,HEAD");
        holder.setInitParameter("allowedHeaders", "X-PINGOTHER, Origin, X-Requested-With, Content-Type, Accept");
        holder.setInitParameter("preflightMaxAge", "728000");
        holder.setInitParameter("allowCredentials", "true");

        holder.setFilter(new CrossOriginFilter());

        FilterHolder cors = new FilterHolder(CrossOriginFilter.class);
        cors.setInitParameter(CrossOriginFilter.ALLOWED_ORIGINS_PARAM, "*");
        cors.setInitParameter("Access-Control-Allow-Origin", "*");
        cors.setInitParameter(CrossOriginFilter.ALLOWED_METHODS_PARAM, "GET,POST,HEAD");
        cors.setInitParameter(CrossOriginFilter.ALLOWED_HEADERS_PARAM, "X-Requested-With,Content-Type,Accept,Origin");

        // Add servlets to the current handler.
        handler.addServletWithMapping(DefaultRequestHandler.class, "");
        handler.addServletWithMapping(SynchronizeMoviesRequestHandler.class, "/synchronizeMovies");
        handler.addServletWithMapping(UpdateExisitingDbsRequestHandler.class, "/updateExistingDBs");
        handler.addServletWithMapping(UpdateExistingDbsAndSyncNewDbsRequestHandler.class, "/updateExistingDBsAndSyncNewDBs");
        handler.addServletWithMapping(AdditionalMovieInformationRequestHandler.class, "/additionalMovieInformation");
        handler.addServletWithMapping(PictureRequestHandler.class, "/updatePicture");
        handler.addServletWithMapping(FilterRequestHandler.class, "/synchronizeFilters");
        handler.addServletWithMapping(LocationRequestHandler.class, "/synchronizeLocations");

        handler.addFilter(holder);

        // Maps the wildcard CORS filter to every path for direct requests only. Forwarded or async
        // dispatches do not pass through it.
        handler.addFilterWithMapping(cors, "/*", EnumSet.of(DispatcherType.REQUEST));

        // Set the current handler to the server
        server.setHandler(handler);

        // Start Server
        try
        {
            // A failed start is only logged. isRunning then reports false, so the next startServer
            // call tries again with a new Server.
            server.start();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Stop the server
     */
    protected void stop()
    {
        try
        {
            // start must have been called first, because server is only assigned there.
            server.stop();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Check if the server consider himself as running. Checks if the server is running, started or starting
     *
     * @return true if server is running, else false
     */
    protected boolean isRunning()
    {
        // Counting the starting state keeps startServer from starting a second Server while the
        // first one is still coming up.
        return server != null && (server.isRunning() || server.isStarted() || server.isStarting());
    }
}
