package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.dramefen.weather.R;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import weather.activity.AddCityActivity;
import weather.activity.WelcomeActivity;
import weather.slideList.TestSideShowAppActivity;
import weather.tools.Tools;

/** The app on a new install with the backend stand-in running at the address it is set to. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected final Application app = RuntimeEnvironment.getApplication();
	protected HttpServer backend;

	@Before
	public void startBackend() throws Exception {
		Tools.localWeather = null;
		Tools.localTravel = null;
		Tools.jourList = null;
		Tools.isAddCity = false;
		for (Class<?> c : new Class<?>[] { WelcomeActivity.class, TestSideShowAppActivity.class }) {
			Field quit = c.getDeclaredField("isQuit");
			quit.setAccessible(true);
			quit.set(null, false);
		}
		backend = BackendServer.start(Uri.parse(app.getString(R.string.server)).getPort());
	}

	@After
	public void stopBackend() {
		backend.stop(0);
	}

	/** runs the main looper, its delays included, until done holds */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** the main screen on a new install, which asks for the first city */
	protected TestSideShowAppActivity firstStart() {
		return Robolectric.buildActivity(TestSideShowAppActivity.class).setup().get();
	}

	/** the main screen with each city chosen from AddCityActivity's list, the last one shown */
	protected TestSideShowAppActivity mainWith(String... searches) throws Exception {
		TestSideShowAppActivity main = firstStart();
		for (int i = 0; i < searches.length; i++) {
			if (i > 0) {
				main.findViewById(R.id.addCity).performClick();
			}
			int saved = Tools.getCity_Share(app).size();
			chooseFromList(main, searches[i]);
			waitFor(() -> Tools.getCity_Share(app).size() > saved);
		}
		return main;
	}

	/** opens the AddCityActivity that main asked for, lets pick choose, and hands its result back */
	protected void choose(Activity main, Consumer<AddCityActivity> pick) {
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		AddCityActivity add = Robolectric.buildActivity(AddCityActivity.class, request).setup().get();
		pick.accept(add);
		shadowOf(main).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
	}

	/** types search into the city list and takes the first entry it offers */
	protected void chooseFromList(Activity main, String search) {
		choose(main, add -> {
			AutoCompleteTextView list = add.findViewById(R.id.autoCompleteTextView1);
			list.setText(search);
			try {
				waitFor(() -> list.getAdapter().getCount() < 16);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			list.showDropDown();
			idle();
			list.setListSelection(0);
			idle();
			list.performCompletion();
		});
	}

	/** the activity that from started, built and shown */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** a finger drag on view from one point to another */
	protected static void drag(View view, float x0, float y0, float x1, float y1) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x1, y1, 0));
	}
}
