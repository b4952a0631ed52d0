// Stand-in for the Global Blue tax-free server: answers a POST with an EvtIssueSuccess message whose data is the posted JSON.
package globalblue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A POST without the SessionToken header gets 401, but to a path ending in RequestSessionToken;
 * anything but a POST gets 404. Start: GlobalBlueServer PORT (0 takes a free port).
 */
public final class GlobalBlueServer {
  private GlobalBlueServer() {
  }

  public static HttpServer start(int argPort) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), argPort), 0);
    server.createContext("/", exchange -> {
      String posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      byte[] answer = ("{\"type\":\"EvtIssueSuccess\",\"data\":" + posted + "}").getBytes(StandardCharsets.UTF_8);
      if (!"POST".equals(exchange.getRequestMethod())) {
        exchange.sendResponseHeaders(404, -1);
      }
      else if (exchange.getRequestHeaders().getFirst("SessionToken") == null
          && !exchange.getRequestURI().getPath().endsWith("RequestSessionToken")) {
        exchange.sendResponseHeaders(401, -1);
      }
      else {
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
      }
      exchange.close();
    });
    server.start();
    return server;
  }

  public static void main(String[] argArgs) throws IOException {
    System.out.println("Global Blue stand-in listening on " + start(Integer.parseInt(argArgs[0])).getAddress());
  }
}
