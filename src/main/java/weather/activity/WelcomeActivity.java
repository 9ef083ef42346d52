package weather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dramefen.weather.R;

import java.util.Timer;
import java.util.TimerTask;

import weather.slideList.TestSideShowAppActivity;
import weather.tools.Tools;

public class WelcomeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		// On first start the two delays add up, so NewsActivity opens after about 2000 ms instead
		// of 1000.
		if (Tools.isFirstStrat(getApplicationContext())) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					startAct(NewsActivity.class,1000);
				}
			}, 1000);
		} else {
			startAct(TestSideShowAppActivity.class,1000);
		}
	}

	
	private void startAct(final Class<?> cls,int time){
		// 延时跳转到目标界面并关闭欢迎页
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Intent in = new Intent(WelcomeActivity.this, cls);
				startActivity(in);
				WelcomeActivity.this.finish();
				WelcomeActivity.this.overridePendingTransition(
						android.R.anim.fade_in, android.R.anim.fade_out);
			}
		}, time);
	}
	
	/**
	 * Static, so the flag is shared by every instance and stays set until the timer task clears it
	 * 2000 ms later, or until onDestroy clears it with the timer.
	 */
	private static Boolean isQuit = false;
	Timer timer = new Timer();
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isQuit == false) {
				isQuit = true;
				Toast.makeText(getBaseContext(), "再按一次返回键退出程序",
						Toast.LENGTH_SHORT).show();
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						isQuit = false;
					}
				};
				timer.schedule(task, 2000);
			} else {
				// Reached only by a second back press inside that 2000 ms window.
				finish();
				System.exit(0);
			}
		}
		return false;
	}
	
	
	@Override
	protected void onDestroy() {
		// The timer's thread would outlive the finished screen.
		timer.cancel();
		isQuit = false;
		super.onDestroy();
	}
}
