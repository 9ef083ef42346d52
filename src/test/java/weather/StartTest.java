/*
 * Starts WelcomeActivity directly and follows the activities it starts, once with no saved city
 * and once with one. With no city it goes through the guide to the main screen, which then asks
 * for a city. The Back tests install a SecurityManager that turns System.exit into an exception
 * carrying the status. That lets the exit be checked without ending the JVM, and the previous
 * manager is put back afterwards.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import com.dramefen.weather.R;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;

import weather.activity.AddCityActivity;
import weather.activity.NewsActivity;
import weather.activity.WelcomeActivity;
import weather.slideList.TestSideShowAppActivity;
import weather.tools.Tools;

/** Job 1, the start from WelcomeActivity, and job 13, Back twice to exit. */
public class StartTest extends AppTest {
	@Test
	public void aNewInstallShowsTheGuideThenTheMainScreenAndTheCityChoice() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// After one idle nothing has started yet; only the second idle brings up the guide.
		idle();
		assertEquals(null, shadowOf(welcome).getNextStartedActivity());
		idle();
		NewsActivity guide = next(welcome, NewsActivity.class);
		assertTrue(welcome.isFinishing());
		guide.findViewById(R.id.strat).performClick();
		assertTrue(guide.isFinishing());
		TestSideShowAppActivity main = next(guide, TestSideShowAppActivity.class);
		// With no saved city, the main screen asks for one by starting AddCityActivity for a
		// result.
		assertEquals(AddCityActivity.class.getName(),
				shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void withASavedCityTheMainScreenOpensStraightAway() throws Exception {
		mainWith("北京");
		// These static Tools fields outlive the main screen mainWith opened, so they are reset
		// before the welcome screen starts again.
		Tools.isAddCity = false;
		Tools.localWeather = null;
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		idle();
		TestSideShowAppActivity main = next(welcome, TestSideShowAppActivity.class);
		idle();
		assertEquals("北京", text(main, R.id.city));
	}

	@Test
	public void backTwiceExitsTheWelcomeScreen() {
		backTwiceExits(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
	}

	@Test
	public void backTwiceExitsTheMainScreenButNotTwoSecondsApart() throws Exception {
		TestSideShowAppActivity main = mainWith("北京");
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The 2.5 s pause puts the next press more than two seconds after this one. It then counts
		// as a first press again and must show the toast, not exit.
		Thread.sleep(2500);
		backTwiceExits(main);
	}

	private void backTwiceExits(Activity activity) {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次返回键退出程序", toast());
		assertFalse(activity.isFinishing());
		// The current manager is kept so finally can reinstall it.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// An empty checkPermission lets every other check pass, including the later
			// setSecurityManager that restores the old manager; only exit is blocked.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The status goes into the message so the catch can check that exit was called
				// with 0.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			// Reached only if the second press did not call System.exit.
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// Besides calling exit, the activity must also be finishing.
		assertTrue(activity.isFinishing());
	}
}
