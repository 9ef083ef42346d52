/*
 * Drives the feedback and update entries of the main screen for a saved city, then checks the
 * results against what BackendServer recorded or served. The feedback test refuses an empty text,
 * sends one text and reads it back from BackendServer.suggestions. It then stops the server and
 * expects a connection-failure toast. With version 1.1 served, the update check downloads a file
 * and starts an install intent; with 1.0 it reports the app as current. BackendServer.data and
 * BackendServer.suggestions are static and shared by every test in the JVM, so the version change
 * is undone in finally.
 */
package weather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.dramefen.weather.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import weather.activity.SuggestActivity;
import weather.slideList.TestSideShowAppActivity;

/** Job 10, feedback, and job 11, the update check, both from the right panel. */
public class FeedbackAndUpdateTest extends AppTest {
	@Test
	public void feedbackReachesTheBackendAndAnEmptyOneIsRefused() throws Exception {
		TestSideShowAppActivity main = mainWith("北京");
		main.findViewById(R.id.go_suggest).performClick();
		SuggestActivity suggest = next(main, SuggestActivity.class);
		// The first click comes with nothing typed, so it must be refused with the prompt toast
		// instead of being sent.
		suggest.findViewById(R.id.suggestBtn).performClick();
		assertEquals("请输入您的意见或建议！", toast());

		((EditText) suggest.findViewById(R.id.suggestText)).setText("希望增加更多城市");
		suggest.findViewById(R.id.suggestBtn).performClick();
		// The activity is expected to finish itself after a successful send, so the test polls for
		// that before reading the thank-you toast.
		waitFor(suggest::isFinishing);
		assertEquals("感谢您的反馈！", toast());
		// The list keeps every text received during the run, so only its last entry is compared.
		assertEquals("希望增加更多城市", BackendServer.suggestions.get(BackendServer.suggestions.size() - 1));

		// With the server stopped, the second send has nothing to connect to, so the test waits
		// for the failure toast and not the thanks.
		backend.stop(0);
		main.findViewById(R.id.go_suggest).performClick();
		suggest = next(main, SuggestActivity.class);
		((EditText) suggest.findViewById(R.id.suggestText)).setText("再试一次");
		suggest.findViewById(R.id.suggestBtn).performClick();
		waitFor(() -> "连接服务器失败...".equals(toast()));
	}

	@Test
	public void aNewerVersionIsDownloadedAndOfferedForInstall() throws Exception {
		TestSideShowAppActivity main = mainWith("北京");
		main.findViewById(R.id.go_updata).performClick();
		// The update entry opens a confirmation dialog, and its positive button starts the
		// download.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The install intent comes only after the download ends, so the test polls for a started
		// activity.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The file name carries the served version, 1.1, so it changes with BackendServer.data's
		// version property.
		assertEquals("旅游天气1.1.apk", apk.getName());
		// Byte-for-byte equality with BackendServer.apk shows the whole 64 KiB body was saved.
		assertArrayEquals(BackendServer.apk, Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void theSameVersionIsUpToDate() throws Exception {
		BackendServer.data.setProperty("version", "1.0");
		try {
			mainWith("北京").findViewById(R.id.go_updata).performClick();
			assertEquals("已经是最新版本！", toast());
		} finally {
			// The value is restored even if an assertion fails, because later tests read the same
			// static properties.
			BackendServer.data.setProperty("version", "1.1");
		}
	}
}
