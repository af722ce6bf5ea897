package testsupport;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * Runs the stand-in for the outside web services ({@code bash stubs/start.sh PORT}) once per test JVM and points
 * this JVM at it through the standard proxy and trust-store properties. {@link #stop()} and a later
 * {@link #start()} restart it on the same port; it is stopped when the JVM exits.
 */
public final class StandIn {
	private static Process process;
	private static int port;
	private static Path build;

	private StandIn() {
	}

	public static synchronized int start() {
		// A running process is reused, and its port stays the same.
		if (process != null && process.isAlive()) {
			return port;
		}
		try {
			// Port 0 means first start: binding to port 0 picks a free port, released again for
			// the script to take. Later restarts reuse it, so the proxy properties stay valid.
			if (port == 0) {
				try (ServerSocket free = new ServerSocket(0)) {
					port = free.getLocalPort();
				}
				// The build folder sits beside the code source of the test classes.
				build = Path.of(StandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent()
						.resolve("stand-in");
				Files.createDirectories(build);
				for (String scheme : new String[] { "http", "https" }) {
					System.setProperty(scheme + ".proxyHost", "127.0.0.1");
					System.setProperty(scheme + ".proxyPort", String.valueOf(port));
				}
				System.setProperty("javax.net.ssl.trustStore", build.resolve("standin.p12").toString());
				System.setProperty("javax.net.ssl.trustStorePassword", "standin");
				// Registered once, on first start, so restarts add no further hooks.
				Runtime.getRuntime().addShutdownHook(new Thread(StandIn::stop));
			}
			ProcessBuilder builder = new ProcessBuilder("bash", "stubs/start.sh", String.valueOf(port))
					.redirectErrorStream(true).redirectOutput(build.resolve("stand-in.log").toFile());
			builder.environment().put("STUBS_BUILD", build.toString());
			process = builder.start();
			// Polls every 200 ms for up to 120 s until the port accepts; a dead process ends the
			// wait early, and the log goes into the error.
			for (long end = System.currentTimeMillis() + 120_000; System.currentTimeMillis() < end;) {
				try (Socket probe = new Socket("127.0.0.1", port)) {
					return port;
				} catch (IOException notYet) {
					if (!process.isAlive()) {
						break;
					}
					Thread.sleep(200);
				}
			}
			throw new IllegalStateException("stand-in did not start: " + Files.readString(build.resolve("stand-in.log")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static synchronized void stop() {
		if (process != null) {
			process.destroy();
			try {
				// Waits at most 10 s; an interrupt is kept by setting the flag again.
				process.waitFor(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
