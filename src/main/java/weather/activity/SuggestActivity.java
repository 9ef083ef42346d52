/*
 * Feedback screen. The text is trimmed and, if empty, a prompt toast is shown; otherwise SendTask
 * writes it as UTF-8 to the server's "suggest" path off the main thread. Only an HTTP 200 answer
 * counts as sent: that shows a thank-you toast and closes the screen. Any other outcome shows a
 * failure toast and keeps the text for another try.
 */
package weather.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dramefen.weather.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 意见反馈：把输入的文字发给服务器
 */
public class SuggestActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggest_layout);
		final EditText suggestText = (EditText) findViewById(R.id.suggestText);
		findViewById(R.id.suggestBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = suggestText.getText().toString().trim();
				// Because of trim, input made only of spaces or newlines counts as empty and is
				// never sent.
				if (text.equals("")) {
					Toast.makeText(SuggestActivity.this, "请输入您的意见或建议！", Toast.LENGTH_SHORT).show();
				} else {
					new SendTask().execute(text);
				}
			}
		});
	}

	/**
	 * doInBackground runs on a worker thread and onPostExecute on the main thread, so the toasts
	 * and finish() run on the UI thread.
	 */
	private class SendTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(getString(R.string.server)
						+ "suggest").openConnection();
				conn.setConnectTimeout(5000);
				// With output enabled, HttpURLConnection sends the body as a POST.
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(params[0].getBytes("UTF-8"));
				out.close();
				// getResponseCode completes the request; any status other than 200, even another
				// 2xx, is reported as a failure.
				return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean sent) {
			if (sent) {
				Toast.makeText(SuggestActivity.this, "感谢您的反馈！", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(SuggestActivity.this, "连接服务器失败...", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
