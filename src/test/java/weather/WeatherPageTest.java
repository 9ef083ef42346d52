/*
 * Opens the main screen for 北京 and checks the page, its panels and the screens they open against
 * the data the backend serves for that city. Text is read through a view id, and images through
 * the resource id Robolectric records for a drawable. The slide test compares the page's left edge
 * with the panel offset after clicks and drags. The left-panel test follows searches into
 * PoiSearchDemo and finally turns off the network to reach the failure toast.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramefen.weather.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

import weather.activity.DialogActivity;
import weather.activity.JourneyActivity;
import weather.activity.PoiSearchDemo;
import weather.slideList.TestSideShowAppActivity;
import weather.view.DrawView;

/** Job 3, the weather page; jobs 5 and 6, its index and journey screens; job 8, the left panel; job 12, the panels' slide. */
public class WeatherPageTest extends AppTest {
	/**
	 * Robolectric's shadow remembers which resource a drawable was created from, so images are
	 * compared by id and not by pixels.
	 */
	private static int drawable(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void thePageShowsTheCitysWeather() throws Exception {
		TestSideShowAppActivity main = mainWith("北京");
		// Each row of expected pairs with the entry of ids at the same index, and only [0] is
		// read. Both arrays must keep the same length and order.
		String[][] expected = { { "北京" }, { "3°" }, { "-4°" }, { "6°" }, { "晴" }, { "PM 2.5 : 160 " },
				{ "中度污染" }, { "北京烤鸭、炸酱面..." }, { "故宫、天安门广场..." }, { "昨天" }, { "今天" },
				{ "多云" }, { "北风\n3-4级" }, { "微风\n<3级" }, { "日出：07:21:40" }, { "日落：16:53" },
				{ "户外人像：08:20-10:20   13:50-15:50" }, { "风景建筑：07:20-10:20   13:50-16:50" },
				{ "较冷" }, { "较适宜" }, { "弱" }, { "适宜" }, { "适宜" }, { "不带伞" } };
		int[] ids = { R.id.city, R.id.temp, R.id.low_temp, R.id.high_temp, R.id.weather, R.id.pm25,
				R.id.wuran, R.id.bichi, R.id.biqu, R.id.day_1_day_date, R.id.day0_day_date,
				R.id.day_1_day_weather, R.id.day_1_night_weather, R.id.day0_night_weather,
				R.id.sunSet_text, R.id.sunRaise_text, R.id.renxiang_text, R.id.fengjing_text,
				R.id.chuanyi_text, R.id.xiche_text, R.id.fangshai_t, R.id.liangshai_text,
				R.id.lvyou_text, R.id.daisan_t };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(expected[i][0], text(main, ids[i]));
		}
		// For this city's pollution level, the label is expected in R.color.wuran4.
		assertEquals(app.getColor(R.color.wuran4), ((TextView) main.findViewById(R.id.wuran)).getCurrentTextColor());
		// Only the MM-dd 周 prefix is fixed, since the weekday after it depends on the run date.
		assertTrue(text(main, R.id.date).startsWith(new SimpleDateFormat("MM-dd 周").format(new Date())));
		// The publish time is today's clock time, so it is matched by pattern.
		assertTrue(text(main, R.id.refushText).matches("今天\\d\\d:\\d\\d发布"));
		assertEquals(R.drawable.duoyun, drawable(main, R.id.day_1_day_img));
		assertEquals(R.drawable.nqing, drawable(main, R.id.day0_night_img));
		assertEquals(R.drawable.xiaoxue, drawable(main, R.id.day3_day_img));
		assertEquals(R.drawable.qingback, shadowOf(main.findViewById(R.id.fback).getBackground()).getCreatedFromResId());
		assertTrue(((LinearLayout) main.findViewById(R.id.linelayout)).getChildAt(0) instanceof DrawView);
	}

	@Test
	public void thePanelsSlideOpenAndBack() throws Exception {
		TestSideShowAppActivity main = mainWith("北京");
		View page = main.findViewById(R.id.fback);
		// The panel offset is 84% of the width, truncated: a width of 480 gives 403.2 and so 403.
		int open = (int) (TestSideShowAppActivity.width * 0.84f);
		main.findViewById(R.id.setting).performClick();
		idle();
		// The setting button opens the right panel by moving the page left by the offset, and a
		// second click closes it.
		assertEquals(-open, page.getLeft());
		main.findViewById(R.id.setting).performClick();
		idle();
		assertEquals(0, page.getLeft());
		// The left panel moves the page the other way, to +open, and its back button returns it to
		// 0.
		main.findViewById(R.id.bottom_layout_left).performClick();
		idle();
		assertEquals(open, page.getLeft());
		main.findViewById(R.id.backBtnLeft).performClick();
		idle();
		assertEquals(0, page.getLeft());

		View screen = main.getWindow().getDecorView();
		// A drag of half the offset is expected to snap all the way. From x = 20 rightwards it
		// opens the left panel, and from open + 20 back to 20 it closes. From x = 300 leftwards it
		// opens the right panel; with open 403 the first drag ends at x = 221.
		drag(screen, 20, 200, 20 + open / 2, 200);
		assertEquals(open, page.getLeft());
		drag(screen, open + 20, 200, 20, 200);
		assertEquals(0, page.getLeft());
		drag(screen, 300, 200, 300 - open / 2, 200);
		assertEquals(-open, page.getLeft());
	}

	@Test
	public void anIndexRowOpensItsText() throws Exception {
		TestSideShowAppActivity main = mainWith("北京");
		main.findViewById(R.id.chuanyiLin).performClick();
		DialogActivity dialog = next(main, DialogActivity.class);
		assertEquals("穿衣指数", text(dialog, R.id.textName));
		// The content text keeps its line break and four-space indent as built.
		assertEquals("天气较冷：\n    建议着厚外套加毛衣等服装。", text(dialog, R.id.textContent));
		dialog.findViewById(R.id.thankBtn).performClick();
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void theJourneyScreenListsTheCitysJourneysDayByDay() throws Exception {
		TestSideShowAppActivity main = mainWith("北京");
		main.findViewById(R.id.xingchenglayout).performClick();
		JourneyActivity journey = next(main, JourneyActivity.class);
		// Launch.text puts each shown TextView on its own line, so the whole journey list is
		// compared as one string. The 第N天 labels come from BackendServer, which numbers the days
		// from 1.
		assertEquals("北京三日游（经典线路）\n第1天：天安门广场、故宫、景山公园\n第2天：八达岭长城、十三陵\n"
				+ "第3天：颐和园、圆明园\n北京美食一日游（美食线路）\n第1天：前门大街品尝北京烤鸭和小吃\n",
				Launch.text(journey.findViewById(R.id.content)));
	}

	@Test
	public void theLeftPanelListsSightsAndFoodsAndSearchesThem() throws Exception {
		TestSideShowAppActivity main = mainWith("北京");
		assertEquals("故宫", text(main, R.id.sceneText_0));
		assertEquals("驴打滚", text(main, R.id.eatText_5));
		// This slot is expected to be hidden for the city, while slots 0 and 5 hold names.
		assertEquals(View.GONE, main.findViewById(R.id.sceneText_7).getVisibility());

		main.findViewById(R.id.aroundScene).performClick();
		String sights = Launch.text(next(main, PoiSearchDemo.class).findViewById(R.id.map_next_data));
		assertTrue(sights.startsWith("故宫\n东城区景山前街4号\n天安门广场\n"));
		// The prefix shows a name line then an address line per place, so 14 lines are 7 sights;
		// the 12 below are 6 foods.
		assertEquals(14, sights.split("\n").length);
		main.findViewById(R.id.aroundEat).performClick();
		assertEquals(12, Launch.text(next(main, PoiSearchDemo.class).findViewById(R.id.map_next_data)).split("\n").length);
		// Clicking a food name searches by that name, and only one place holds it.
		main.findViewById(R.id.eatText_0).performClick();
		assertEquals("北京烤鸭\n东城区前门大街30号\n",
				Launch.text(next(main, PoiSearchDemo.class).findViewById(R.id.map_next_data)));
		// A keyword matching no place makes the search deliver a null list, which the screen shows
		// as one not-found line.
		Intent unmatched = new Intent(app, PoiSearchDemo.class).putExtra("name", "火锅");
		assertEquals("未找到相关结果\n", Launch.text(Robolectric.buildActivity(PoiSearchDemo.class, unmatched)
				.setup().get().findViewById(R.id.map_next_data)));

		// With no active network, the sights entry is expected to toast the connection failure
		// instead of opening the search.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		main.findViewById(R.id.aroundScene).performClick();
		idle();
		assertEquals("连接服务器失败...", toast());
	}
}
