package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Starts the stand-ins for the app's two servers on 127.0.0.1, in one HTTP server: the solar
 * server (with its upload and Qiniu-style file hosts) at "/", the smart-home server at "/yoju/".
 * The app reaches them when the system property gmm.server is this server's base URL.
 */
public final class StandIns {

    private final HttpServer server;

    private StandIns(HttpServer server) {
        this.server = server;
    }

    /** Starts both stand-ins; port 0 takes a free one. */
    public static StandIns start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandIns standIns = new StandIns(server);
        SolarServer solar = new SolarServer(standIns.base());
        HomeServer home = new HomeServer();
        server.createContext(solar.root(), solar);
        server.createContext(home.root(), home);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return standIns;
    }

    /** The base URL to give the app as the gmm.server setting, e.g. http://127.0.0.1:8080. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8080);
        StandIns standIns = start(port);
        System.out.println("Stand-in servers on " + standIns.base() + " (solar at /, smart-home at /yoju/)");
        System.out.println("Point the app at them with -Dgmm.server=" + standIns.base());
    }
}
