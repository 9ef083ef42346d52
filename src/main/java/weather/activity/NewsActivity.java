/*
 * Guide screen whose start button opens the main TestSideShowAppActivity and finishes itself, so
 * pressing back from the main screen does not return here.
 */
package weather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dramefen.weather.R;

import weather.slideList.TestSideShowAppActivity;

/**
 * 引导页：首次启动时由WelcomeActivity打开，点"开始使用"进入主界面
 */
public class NewsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		findViewById(R.id.strat).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NewsActivity.this, TestSideShowAppActivity.class));
				finish();
			}
		});
	}
}
