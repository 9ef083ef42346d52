package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers from stubs/backend.properties. GET weather, travel and journey take province and city
 * and answer the forecast (dated from today), the foods and sights, and the journeys, or status
 * "0" for a city it doesn't know; POST suggest keeps the feedback text; GET download gives the
 * update file, whose version and address come with the forecast.
 * Run: java -cp target/classes backend.BackendServer PORT
 */
public class BackendServer {
	/** the feedback texts received, in order */
	public static final List<String> suggestions = new ArrayList<String>();
	/** the update file that download sends */
	public static final byte[] apk = new byte[64 * 1024];
	public static final Properties data = load();
	private static final String[] INDEX = { "clothse", "carWash", "travel", "ls", "fs", "ys" };
	private static final String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	static {
		for (int i = 0; i < apk.length; i++) {
			apk[i] = (byte) (i * 31 + i / 256);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("backend stand-in on http://127.0.0.1:" + args[0] + "/");
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", BackendServer::handle);
		server.start();
		return server;
	}

	public static Properties load() {
		Properties p = new Properties();
		try (InputStreamReader in = new InputStreamReader(
				BackendServer.class.getResourceAsStream("/backend.properties"), StandardCharsets.UTF_8)) {
			p.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return p;
	}

	/** name:address pairs of a city's sights ("scene") or foods ("eat") */
	public static List<String[]> places(String city, String kind) {
		List<String[]> list = new ArrayList<String[]>();
		for (String place : data.getProperty(city + "." + kind, "").split(",")) {
			if (!place.isEmpty()) {
				list.add(place.split(":"));
			}
		}
		return list;
	}

	private static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		Map<String, String> q = new LinkedHashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
		}
		if (path.equals("download")) {
			reply(ex, apk);
			return;
		}
		if (path.equals("suggest")) {
			String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (suggestions) {
				suggestions.add(text);
			}
			System.out.println("feedback: " + text);
			reply(ex, json(Map.of("status", "1")));
			return;
		}
		String city = q.get("city");
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		if (city == null || !data.getProperty(city + ".province", "").equals(q.get("province"))) {
			out.put("status", "0");
		} else if (path.equals("weather")) {
			weather(city, "http://" + ex.getRequestHeaders().getFirst("Host") + "/", out);
		} else if (path.equals("travel")) {
			List<Object> eat = new ArrayList<Object>(), scene = new ArrayList<Object>();
			places(city, "eat").forEach(p -> eat.add(p[0]));
			places(city, "scene").forEach(p -> scene.add(p[0]));
			out.put("status", "1");
			out.put("eat", eat);
			out.put("scene", scene);
		} else if (path.equals("journey")) {
			List<Object> journeys = new ArrayList<Object>();
			for (String j : data.getProperty(city + ".journey").split(",")) {
				String[] parts = j.split("\\|");
				List<Object> days = new ArrayList<Object>();
				for (int d = 2; d < parts.length; d++) {
					days.add(Map.of("day", "第" + (d - 1) + "天", "content", parts[d]));
				}
				journeys.add(Map.of("showName", parts[0], "type_wai", parts[1], "days", days));
			}
			out.put("status", "1");
			out.put("journeys", journeys);
		} else {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		reply(ex, json(out));
	}

	private static void weather(String city, String self, Map<String, Object> out) {
		out.put("error", "0");
		out.put("status", "success");
		out.put("currentCity", city);
		for (String key : new String[] { "temper", "pm25", "pmDesc", "sunRaise", "sunSet" }) {
			out.put(key, data.getProperty(city + "." + key));
		}
		String[] index = data.getProperty(city + ".index").split(";");
		for (int i = 0; i < INDEX.length; i++) {
			out.put(INDEX[i] + "_tipt", index[i].split("\\|")[0]);
			out.put(INDEX[i] + "_des", index[i].split("\\|")[1]);
		}
		Calendar day = Calendar.getInstance();
		out.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()));
		out.put("refushTime", new SimpleDateFormat("yyyy-MM-dd'aa'HH:mm", Locale.CHINA).format(day.getTime()));
		day.add(Calendar.DAY_OF_MONTH, -1);
		String[] days = data.getProperty(city + ".days").split(";");
		for (int i = 0; i < days.length; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
			String[] d = days[i].split("\\|");
			String n = "weather_day" + i + "_";
			out.put(n + "date", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
			out.put(n + "dayPicUrl", self + "images/weather/day/" + d[0] + ".png");
			out.put(n + "nightPicUrl", self + "images/weather/night/" + d[0] + ".png");
			out.put(n + "weather", d[1]);
			out.put(n + "wind", d[2]);
			out.put(n + "temp_h", d[3]);
			out.put(n + "temp_l", d[4]);
		}
		out.put("version_v", data.getProperty("version"));
		out.put("version_down", self + "download");
	}

	private static String json(Object o) {
		if (o instanceof Map) {
			StringBuilder sb = new StringBuilder("{");
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				sb.append(sb.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
			}
			return sb.append('}').toString();
		}
		if (o instanceof List) {
			StringBuilder sb = new StringBuilder("[");
			for (Object e : (List<?>) o) {
				sb.append(sb.length() > 1 ? "," : "").append(json(e));
			}
			return sb.append(']').toString();
		}
		return "\"" + String.valueOf(o).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void reply(HttpExchange ex, String text) throws IOException {
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		reply(ex, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange ex, byte[] body) throws IOException {
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
