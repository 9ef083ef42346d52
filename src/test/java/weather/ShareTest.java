/*
 * Clicks the share row of the main screen and expects a non-empty screenshot in external storage
 * each time. It then answers the share dialog three ways and reads the toast each outcome shows.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;

import com.dramefen.weather.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import weather.slideList.TestSideShowAppActivity;

/** Job 7: the share row saves a screenshot and shares the weather text; each end shows its toast. */
public class ShareTest extends AppTest {
	/**
	 * Returns the dialog's message, read before the click. dropImage deletes the screenshot after
	 * the check, so the share's file test fails and the error toast is shown.
	 */
	private String share(TestSideShowAppActivity main, int button, boolean dropImage) {
		main.findViewById(R.id.pinganlayout).performClick();
		File image = new File(Environment.getExternalStorageDirectory(), "Screenshot.png");
		assertTrue(image.length() > 0);
		if (dropImage) {
			image.delete();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(button).performClick();
		// Running the main looper lets the toast that the callback posts appear before the caller
		// reads it.
		idle();
		return message;
	}

	@Test
	public void eachEndOfTheShareShowsItsToast() throws Exception {
		TestSideShowAppActivity main = mainWith("北京");
		// The message embeds today's date as MM-dd, so the expected text is built at run time.
		String today = new SimpleDateFormat("MM-dd").format(new Date());
		assertEquals("我正在用旅游天气,今天(" + today + ")北京天气晴,-4-6°C,空气质量：中度污染,请注意哦~明天晴,-6-5°C",
				share(main, AlertDialog.BUTTON_POSITIVE, false));
		assertEquals("分享成功！", toast());
		share(main, AlertDialog.BUTTON_NEGATIVE, false);
		assertEquals("取消分享！", toast());
		share(main, AlertDialog.BUTTON_POSITIVE, true);
		assertEquals("分享失败！", toast());
	}
}
