/*
 * Stand-in for Piwik's tracking server, which is a PHP program with a database and can't be had
 * here. A small HTTP server on a loopback port: each GET with idsite and rec=1 is a hit, recorded,
 * printed with its decoded parameters and answered 200 with the number of hits of that site so
 * far; any other is answered 400 with the reason.
 *
 * Start: java stubs/TrackingServer.java PORT
 */
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class TrackingServer implements HttpHandler
{

	public final List<Map<String, String>> mHits = new ArrayList<>();
	private final HttpServer mServer;

	public TrackingServer(int port) throws IOException
	{
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/", this);
		mServer.start();
	}

	public String getUrl()
	{
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/piwik.php";
	}

	public void stop()
	{
		mServer.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException
	{
		Map<String, String> params = new LinkedHashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&"))
		{
			String[] nameValue = pair.split("=", 2);
			params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
		}

		int status = 400;
		String answer;
		String site = params.get("idsite");
		if (site == null)
			answer = "missing idsite";
		else if (!"1".equals(params.get("rec")))
			answer = "rec is not 1";
		else
		{
			mHits.add(params);
			// The body here is the count of hits for that site, whereas Piwik's tracker answers a
			// recorded hit with a 1x1 transparent GIF.
			answer = "" + mHits.stream().filter(hit -> site.equals(hit.get("idsite"))).count();
			status = 200;
		}
		System.out.println(status + " " + answer + " " + params);

		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException
	{
		System.out.println("Tracking server stand-in at " + new TrackingServer(Integer.parseInt(args[0])).getUrl());
	}
}
