/*
 * Robolectric tests that drive the main screen through AppTest's helpers and its local backend.
 * They check what ends up in Tools' preferences and statics, and what the screen and toasts show.
 * Some tests call Tools directly to check the list-removal and freshness rules. Each test starts
 * from an empty city list and cleared statics.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramefen.weather.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import weather.slideList.TestSideShowAppActivity;
import weather.tools.Tools;

/** Job 2, adding a city; job 4, pull to refresh; job 9, the right panel; and the city list's rules. */
public class CityTest extends AppTest {
	@Test
	public void citiesChosenFromTheListAreSavedAndTheLastShown() throws Exception {
		// Each city is typed into the list and its first suggestion taken; entries are saved as
		// "city-province".
		TestSideShowAppActivity main = mainWith("广州", "杭州");
		assertEquals(Arrays.asList("广州-广东", "杭州-浙江"), Tools.getCity_Share(app));
		// The city added last becomes the current one, index 1 of two.
		assertEquals(1, Tools.getCurrentIndex(app));
		assertEquals("杭州", text(main, R.id.city));
	}

	@Test
	public void aHotCityIsItsOwnProvince() throws Exception {
		TestSideShowAppActivity main = firstStart();
		// The hot label's text is saved with the same text as its province.
		choose(main, add -> add.findViewById(R.id.city_1).performClick());
		// The city is saved asynchronously, so the test waits until the list is no longer empty.
		waitFor(() -> !Tools.isFirstStrat(app));
		assertEquals(Arrays.asList("北京-北京"), Tools.getCity_Share(app));
		assertEquals("北京", text(main, R.id.city));
	}

	@Test
	public void anUnknownCityIsNotSaved() throws Exception {
		TestSideShowAppActivity main = firstStart();
		choose(main, add -> add.findViewById(R.id.city_2).performClick());
		// After the not-found toast, idle() lets any remaining work run before the test checks
		// that nothing was saved.
		waitFor(() -> "抱歉！没有此城市信息...".equals(toast()));
		idle();
		assertTrue(Tools.isFirstStrat(app));
	}

	@Test
	public void backFromTheChoiceLoadsNothing() throws Exception {
		TestSideShowAppActivity main = firstStart();
		// Back returns "aa" without setting isAddCity, so the main screen neither loads weather
		// nor saves a city.
		choose(main, add -> add.onBackPressed());
		idle();
		assertTrue(Tools.isFirstStrat(app));
		assertNull(Tools.localWeather);
	}

	@Test
	public void withTheBackendDownTheShownCityStays() throws Exception {
		TestSideShowAppActivity main = mainWith("广州");
		// Stopping the backend after the first city makes the second fetch fail to connect.
		backend.stop(0);
		main.findViewById(R.id.addCity).performClick();
		chooseFromList(main, "杭州");
		waitFor(() -> "连接服务器失败...".equals(toast()));
		idle();
		assertEquals(Arrays.asList("广州-广东"), Tools.getCity_Share(app));
		// Expects the earlier city's weather to remain loaded and the right panel to list only
		// that city.
		assertEquals("广州", Tools.localWeather.getCurrentCity());
		main.findViewById(R.id.setting).performClick();
		idle();
		assertEquals(1, ((LinearLayout) main.findViewById(R.id.content_city)).getChildCount());
	}

	@Test
	public void pullToRefreshFetchesOnlyOutOfDateData() throws Exception {
		TestSideShowAppActivity main = mainWith("北京");
		View page = main.getWindow().getDecorView();
		// A downward drag of 250 px from the top area of the page counts as a pull.
		drag(page, 100, 150, 100, 400);
		idle();
		assertEquals("已经是最新天气数据！", toast());

		// A time of 0 makes the cached data stale, so the next pull must fetch and save a fresh
		// time.
		app.getSharedPreferences("北京_北京", Context.MODE_PRIVATE).edit().putLong("time", 0).commit();
		drag(page, 100, 150, 100, 400);
		waitFor(() -> !Tools.isUpData(app, "北京_北京"));

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, isNetworkConnected is false and the pull shows the
		// connect-failure toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		drag(page, 100, 150, 100, 400);
		idle();
		assertEquals("连接服务器失败...", toast());
	}

	@Test
	public void theRightPanelSwitchesAndRemovesCities() throws Exception {
		TestSideShowAppActivity main = mainWith("广州", "杭州");
		main.findViewById(R.id.setting).performClick();
		idle();
		LinearLayout list = main.findViewById(R.id.content_city);
		assertEquals("广州", ((TextView) list.getChildAt(0).findViewById(R.id.set_city)).getText().toString());
		// Each row shows the temperature text cached for that city.
		assertEquals("15/20°C",
				((TextView) list.getChildAt(0).findViewById(R.id.set_weatherTemp)).getText().toString());

		// Tapping a row makes that city the shown one and stores its index as current.
		list.getChildAt(0).performClick();
		idle();
		assertEquals("广州", text(main, R.id.city));
		assertEquals(0, Tools.getCurrentIndex(app));

		main.findViewById(R.id.setting).performClick();
		idle();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		list.getChildAt(0).findViewById(R.id.removeCity).performClick();
		// Row 0 is now the current city, so its remove button opens no new dialog.
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		list.getChildAt(1).findViewById(R.id.removeCity).performClick();
		// Removing a city that is not current asks for confirmation; the positive button removes
		// it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("广州-广东"), Tools.getCity_Share(app));
		assertEquals(1, list.getChildCount());
	}

	@Test
	public void removingAMiddleCityKeepsTheOrderAndTheCurrentCity() {
		for (String city : new String[] { "北京-北京", "广州-广东", "杭州-浙江" }) {
			Tools.saveCity_Share(app, city);
		}
		// Re-saving an existing city adds nothing and makes it current, index 2.
		Tools.saveCity_Share(app, "杭州-浙江");
		assertEquals(3, Tools.getCity_Share(app).size());
		// Removing index 1 shifts the last city to index 1, and the current index follows it
		// there.
		Tools.remove_Share(app, "city1");
		assertEquals(Arrays.asList("北京-北京", "杭州-浙江"), Tools.getCity_Share(app));
		assertEquals("杭州-浙江", Tools.getCity_Share(app).get(Tools.getCurrentIndex(app)));
	}

	@Test
	public void cachedDataIsOutOfDateWhenMissingOrOld() throws Exception {
		assertTrue(Tools.isUpData(app, "北京_北京"));
		// With nothing saved, initContent leaves localWeather as it was, which is null after
		// setup.
		Tools.initContent(app, "北京_北京");
		assertNull(Tools.localWeather);
		mainWith("北京");
		assertFalse(Tools.isUpData(app, "北京_北京"));
		// 61 minutes ago is past the one-hour limit, so the data counts as stale again.
		app.getSharedPreferences("北京_北京", Context.MODE_PRIVATE).edit()
				.putLong("time", System.currentTimeMillis() - 61 * 60 * 1000).commit();
		assertTrue(Tools.isUpData(app, "北京_北京"));
	}
}
