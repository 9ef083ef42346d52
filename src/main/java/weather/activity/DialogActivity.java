/*
 * Shows the detail of one life index from the intent extras, with title and content joined by a
 * newline into one text view. The thank button closes the screen. A missing title or content shows
 * as the text "null", because string concatenation turns null into "null".
 */
package weather.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dramefen.weather.R;

/**
 * 生活指数详情：显示name、title和content
 */
public class DialogActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
		((TextView) findViewById(R.id.textName)).setText(getIntent().getStringExtra("name"));
		((TextView) findViewById(R.id.textContent)).setText(getIntent().getStringExtra("title")
				+ "\n" + getIntent().getStringExtra("content"));
		findViewById(R.id.thankBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
