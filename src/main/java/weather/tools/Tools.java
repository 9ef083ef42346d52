/*
 * Shared static state and helpers for the whole app. localWeather, localTravel and jourList hold
 * the shown city's data. They are filled either from the server by getWeather, getTravel and
 * getJourney, or from a per-city preferences file by initContent; saveCityWeather writes them back
 * with a time that isUpData compares against one hour. The city list lives in the "city"
 * preferences file as keys city0, city1… plus "current". share() also loads the server address
 * that get() builds URLs from, so some list or current-index call must run before the first fetch.
 */
package weather.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.dramefen.weather.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import weather.model.Journey;
import weather.model.OneDayJourney;
import weather.model.Travel;
import weather.model.Weather;

/**
 * 工具类：城市列表、本地缓存、网络请求和截图
 */
public class Tools {
	/** 在AddCityActivity里选了城市时为true */
	public static boolean isAddCity = false;
	/**
	 * Set to null at the start of getWeather and left null if that fetch fails.
	 */
	public static Weather localWeather;
	public static Travel localTravel;
	public static ArrayList<Journey> jourList;

	/** 天气图标名，顺序同天气现象代码00到31和53 */
	public static String[] weatherName = { "qing", "duoyun", "yin", "zhenyu", "leizhenyu",
			"leizhenyubanyoubingbao", "yujiaxue", "xiaoyu", "zhongyu", "dayu", "baoyu", "dabaoyu",
			"tedabaoyu", "zhenxue", "xiaoxue", "zhongxue", "daxue", "baoxue", "wu", "dongyu",
			"shachenbao", "xiaoyuzhuanzhongyu", "zhongyuzhuandayu", "dayuzhuanbaoyu",
			"baoyuzhuandabaoyu", "dabaoyuzhuantedabaoyu", "xiaoxuezhuanzhongxue",
			"zhongxuezhuandaxue", "daxuezhuanbaoxue", "fuchen", "yangsha", "qiangshachenbao", "mai" };
	/**
	 * Same order as weatherName, so one index picks the name, the day icon and the night icon of
	 * the same weather. That gives 33 entries: codes 00 to 31 take indexes 0 to 31, and code 53
	 * takes the last index, 32.
	 */
	public static int[] weatherImage_day = { R.drawable.qing, R.drawable.duoyun, R.drawable.yin,
			R.drawable.zhenyu, R.drawable.leizhenyu, R.drawable.leizhenyubanyoubingbao,
			R.drawable.yujiaxue, R.drawable.xiaoyu, R.drawable.zhongyu, R.drawable.dayu,
			R.drawable.baoyu, R.drawable.dabaoyu, R.drawable.tedabaoyu, R.drawable.zhenxue,
			R.drawable.xiaoxue, R.drawable.zhongxue, R.drawable.daxue, R.drawable.baoxue,
			R.drawable.wu, R.drawable.dongyu, R.drawable.shachenbao, R.drawable.xiaoyuzhuanzhongyu,
			R.drawable.zhongyuzhuandayu, R.drawable.dayuzhuanbaoyu, R.drawable.baoyuzhuandabaoyu,
			R.drawable.dabaoyuzhuantedabaoyu, R.drawable.xiaoxuezhuanzhongxue,
			R.drawable.zhongxuezhuandaxue, R.drawable.daxuezhuanbaoxue, R.drawable.fuchen,
			R.drawable.yangsha, R.drawable.qiangshachenbao, R.drawable.mai };
	/**
	 * Night variants in the same order as weatherImage_day.
	 */
	public static int[] weatherImage_night = { R.drawable.nqing, R.drawable.nduoyun, R.drawable.nyin,
			R.drawable.nzhenyu, R.drawable.nleizhenyu, R.drawable.nleizhenyubanyoubingbao,
			R.drawable.nyujiaxue, R.drawable.nxiaoyu, R.drawable.nzhongyu, R.drawable.ndayu,
			R.drawable.nbaoyu, R.drawable.ndabaoyu, R.drawable.ntedabaoyu, R.drawable.nzhenxue,
			R.drawable.nxiaoxue, R.drawable.nzhongxue, R.drawable.ndaxue, R.drawable.nbaoxue,
			R.drawable.nwu, R.drawable.ndongyu, R.drawable.nshachenbao,
			R.drawable.nxiaoyuzhuanzhongyu, R.drawable.nzhongyuzhuandayu,
			R.drawable.ndayuzhuanbaoyu, R.drawable.nbaoyuzhuandabaoyu,
			R.drawable.ndabaoyuzhuantedabaoyu, R.drawable.nxiaoxuezhuanzhongxue,
			R.drawable.nzhongxuezhuandaxue, R.drawable.ndaxuezhuanbaoxue, R.drawable.nfuchen,
			R.drawable.nyangsha, R.drawable.nqiangshachenbao, R.drawable.nmai };

	/** 服务器地址，取自字符串资源server */
	private static String server;

	/**
	 * Re-reads the server string on every call; get() depends on this having run at least once.
	 */
	private static SharedPreferences share(Context context) {
		server = context.getString(R.string.server);
		return context.getSharedPreferences("city", Context.MODE_PRIVATE);
	}

	/** 还没有保存任何城市时为首次启动 */
	public static boolean isFirstStrat(Context context) {
		// Also true again once every city has been removed.
		return getCity_Share(context).isEmpty();
	}

	/** 城市列表，每项为"城市-省份"，依次存在city0、city1…下 */
	public static ArrayList<String> getCity_Share(Context context) {
		SharedPreferences sp = share(context);
		ArrayList<String> list = new ArrayList<String>();
		// Stops at the first missing key, so keys must stay contiguous: with city0, city1 and
		// city3 saved, only two cities are returned.
		for (int i = 0; sp.contains("city" + i); i++) {
			list.add(sp.getString("city" + i, ""));
		}
		return list;
	}

	/** 添加还没有的城市，并设为当前城市 */
	public static void saveCity_Share(Context context, String city) {
		ArrayList<String> list = getCity_Share(context);
		// Matches the whole "city-province" string with equals, so saving a city already in the
		// list adds nothing.
		int index = list.indexOf(city);
		if (index < 0) {
			// The new key is city + size, which keeps keys contiguous. With [A, B] saved, C goes
			// under city2.
			index = list.size();
			share(context).edit().putString("city" + index, city).commit();
		}
		// Runs in both cases, so re-saving an existing city also makes it the current one.
		saveCurrentIndex(context, index);
	}

	/** 删除key（"cityN"）那一项，其余城市依次前移，当前城市不变 */
	public static void remove_Share(Context context, String key) {
		ArrayList<String> list = getCity_Share(context);
		// Remembers the current city by value before indexes shift, so it can be found again after
		// removal.
		String current = list.get(getCurrentIndex(context));
		// "city1" gives the int 1, so remove(int) drops by position rather than by value.
		list.remove(Integer.parseInt(key.substring("city".length())));
		// After removal, size equals the old last index, so this drops the now-duplicate tail key.
		// For example, [A, B, C] minus city1 removes city2 and rewrites city0=A and city1=C.
		SharedPreferences.Editor editor = share(context).edit().remove("city" + list.size());
		for (int i = 0; i < list.size(); i++) {
			editor.putString("city" + i, list.get(i));
		}
		// If the removed city was the current one, indexOf gives -1 and max turns it into 0;
		// otherwise the current city keeps its new index. All changes land in a single commit.
		editor.putInt("current", Math.max(list.indexOf(current), 0)).commit();
	}

	public static int getCurrentIndex(Context context) {
		return share(context).getInt("current", 0);
	}

	public static void saveCurrentIndex(Context context, int index) {
		share(context).edit().putInt("current", index).commit();
	}

	/** 本地没有fileName的数据，或已保存超过一小时 */
	public static boolean isUpData(Context context, String fileName) {
		// A file that was never saved reads a time of 0, so missing data always counts as out of
		// date.
		long time = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getLong("time", 0);
		// One hour is 3,600,000 ms; data saved 61 minutes ago gives a difference of 3,660,000, so
		// the result is true.
		return System.currentTimeMillis() - time > 60 * 60 * 1000;
	}

	/** 保存"城市_省份"的天气、美食景点和行程 */
	public static void saveCityWeather(Context context, String fileName, Weather weather,
			Travel travel, ArrayList<Journey> journeys) {
		try {
			JSONObject w = new JSONObject();
			// Writes every declared field of Weather under its own name through reflection, which
			// is the key set toWeather reads back.
			for (Field f : Weather.class.getDeclaredFields()) {
				f.setAccessible(true);
				w.put(f.getName(), f.get(weather));
			}
			// Each journey becomes {showName, type_wai, days:[{day, content}]}, the shape
			// toJourneys expects.
			JSONArray j = new JSONArray();
			for (Journey journey : journeys) {
				JSONArray days = new JSONArray();
				for (OneDayJourney day : journey.getOneDayList()) {
					days.put(new JSONObject().put("day", day.getDay()).put("content", day.getContent()));
				}
				j.put(new JSONObject().put("showName", journey.getShowName())
						.put("type_wai", journey.getType_wai()).put("days", days));
			}
			// All four keys are stored in one commit, and the time written there resets the
			// one-hour freshness window.
			context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
					.putString("weather", w.toString())
					.putString("travel", new JSONObject().put("eat", travel.getEat())
							.put("scene", travel.getScene()).toString())
					.putString("journey", j.toString())
					.putLong("time", System.currentTimeMillis()).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 读出本地保存的数据；没有保存时不变 */
	public static void initContent(Context context, String fileName) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		if (!sp.contains("weather")) {
			return;
		}
		try {
			// The three values are replaced one after another, so a parse failure partway keeps
			// the earlier replacements and the old later values.
			localWeather = toWeather(new JSONObject(sp.getString("weather", "")));
			localTravel = toTravel(new JSONObject(sp.getString("travel", "")));
			jourList = toJourneys(new JSONArray(sp.getString("journey", "")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 取天气；连接失败发-1，没有此城市发3，这两种情况localWeather为null */
	public static void getWeather(String province, String city, Handler handler) {
		// Cleared first, so on any failure the caller sees null; a successful fetch sends no
		// message, and success shows only as a non-null value.
		localWeather = null;
		try {
			JSONObject json = get("weather", province, city);
			// optString gives "" when status is absent, so only an explicit "0" counts as an
			// unknown city.
			if ("0".equals(json.optString("status"))) {
				send(handler, 3);
			} else {
				localWeather = toWeather(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(handler, -1);
		}
	}

	public static void getTravel(String province, String city) {
		// Failures are only logged; the caller sees them as localTravel staying null.
		localTravel = null;
		try {
			JSONObject json = get("travel", province, city);
			if (!"0".equals(json.optString("status"))) {
				localTravel = toTravel(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getJourney(String province, String city) {
		jourList = null;
		try {
			JSONObject json = get("journey", province, city);
			if (!"0".equals(json.optString("status"))) {
				// On success the journeys are expected as an array under "journeys".
				jourList = toJourneys(json.getJSONArray("journeys"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null handler is allowed, and then the message is simply not sent.
	 */
	private static void send(Handler handler, int what) {
		if (handler != null) {
			handler.sendEmptyMessage(what);
		}
	}

	private static JSONObject get(String path, String province, String city)
			throws IOException, JSONException {
		// The URL is built as server + path + "?province=…&city=…", with each value
		// percent-encoded as UTF-8; server must already be set by share().
		URL url = new URL(server + path + "?province=" + URLEncoder.encode(province, "UTF-8")
				+ "&city=" + URLEncoder.encode(city, "UTF-8"));
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// A connect wait over 5 s or a read gap over 10 s throws an IOException, which reaches the
		// caller's catch.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		InputStream in = conn.getInputStream();
		try {
			return new JSONObject(read(in));
		} finally {
			in.close();
		}
	}

	/** 读完输入流，按UTF-8转成文本 */
	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Copies 4096-byte chunks until read returns -1, so the body is decoded only once it is
		// complete and multi-byte characters cannot be split.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	private static Weather toWeather(JSONObject json) throws IllegalAccessException {
		Weather weather = new Weather();
		for (Field f : Weather.class.getDeclaredFields()) {
			f.setAccessible(true);
			// Each declared field gets the string under its name, or null when the key is absent;
			// this assumes every declared field of Weather can hold a String.
			f.set(weather, json.optString(f.getName(), null));
		}
		return weather;
	}

	private static Travel toTravel(JSONObject json) throws JSONException {
		// A missing "eat" or "scene" key throws, so no partial Travel is built.
		return new Travel(json.getJSONArray("eat"), json.getJSONArray("scene"));
	}

	/**
	 * Any missing key in any journey or day throws and discards the whole list.
	 */
	private static ArrayList<Journey> toJourneys(JSONArray array) throws JSONException {
		ArrayList<Journey> list = new ArrayList<Journey>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			Journey journey = new Journey();
			journey.setShowName(o.getString("showName"));
			journey.setType_wai(o.getString("type_wai"));
			ArrayList<OneDayJourney> days = new ArrayList<OneDayJourney>();
			JSONArray d = o.getJSONArray("days");
			for (int k = 0; k < d.length(); k++) {
				days.add(new OneDayJourney(d.getJSONObject(k).getString("day"),
						d.getJSONObject(k).getString("content")));
			}
			journey.setOneDayList(days);
			list.add(journey);
		}
		return list;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo returns null and the result is false.
		return info != null && info.isConnected();
	}

	/** 城市缓存的"高/低°C"和图标序号 */
	public static void saveCityAll_Share(Context context, String cityName, String temp,
			String imageId) {
		// The keys carry the city name as a prefix inside the file of the same name, so reading
		// city "X" needs the key "Xtemp" or "XimageId".
		context.getSharedPreferences(cityName, Context.MODE_PRIVATE).edit()
				.putString(cityName + "temp", temp).putString(cityName + "imageId", imageId).commit();
	}

	public static String getCityAll_Share(Context context, String cityName, String key) {
		// A key never saved gives "".
		return context.getSharedPreferences(cityName, Context.MODE_PRIVATE).getString(key, "");
	}

	/** 把当前界面画进外部存储的Screenshot.png */
	public static void takeScreenShot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// The decor view must already be laid out; a width or height of 0 makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try {
			FileOutputStream out = new FileOutputStream(new File(
					Environment.getExternalStorageDirectory(), "Screenshot.png"));
			// PNG is lossless, so the quality value has no effect; each call overwrites the same
			// file.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
