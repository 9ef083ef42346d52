package weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramefen.weather.R;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import weather.activity.WelcomeActivity;

/**
 * The start command (README): the host's part of starting the app from its launcher. It starts
 * the backend stand-in, then WelcomeActivity, runs its timers and follows each activity it
 * starts, printing each screen's visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		HttpServer server = BackendServer.start(Uri.parse(RuntimeEnvironment.getApplication()
				.getString(R.string.server)).getPort());
		try {
			Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
			while (activity != null) {
				System.out.println("== " + activity.getClass().getSimpleName() + " ==\n"
						+ text(activity.getWindow().getDecorView()));
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
				Intent next = shadowOf(activity).getNextStartedActivity();
				activity = next == null ? null : Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			}
		} finally {
			server.stop(0);
		}
	}

	/** the text of each shown TextView under view, a line each */
	public static String text(View view) {
		if (!view.isShown()) {
			return "";
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString();
			return text.isEmpty() ? "" : text + "\n";
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
