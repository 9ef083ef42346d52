/*
 * Starts the map and push SDKs, shows a MyMoveView over the whole screen, and fills its panels
 * with weather for the stored or newly chosen city. The Handler handle is shared with the view and
 * with Tools.getWeather. Code 1 redraws the panel content, code 2 re-fetches the current city when
 * Tools.isUpData returns true, and the other codes show toasts. MyTask downloads the data off the
 * main thread, then saves and shows it, or falls back to the stored city. On first start the city
 * is picked in AddCityActivity and comes back through onActivityResult.
 */
package weather.slideList;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.igexin.sdk.PushManager;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import weather.activity.AddCityActivity;
import weather.tools.Tools;

public class TestSideShowAppActivity extends Activity {
	private MyMoveView moveView;
	public static int width;
	public static int height;
	/**
	 * Status bar height in pixels, or 0 if the reflection lookup fails.
	 */
	public static int towHeight;
	Timer timer = new Timer();
	ProgressDialog pdg = null;
	ProgressDialog pd = null;

	Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1 :
					moveView.main_show_view.setContent();
					moveView.left_show_view.setContent();
					moveView.invalidate();
					moveView.main_show_view.showView();
					break;
				case 2 :
					// Stored city entries are "city-province" strings. The two halves of the
					// current entry form the city_province key that isUpData checks.
					String cityName = Tools.getCity_Share(TestSideShowAppActivity.this)
							.get(Tools.getCurrentIndex(TestSideShowAppActivity.this)).split("-")[0];
					String provinceName = Tools.getCity_Share(TestSideShowAppActivity.this)
							.get(Tools.getCurrentIndex(TestSideShowAppActivity.this)).split("-")[1];
					if (Tools.isUpData(TestSideShowAppActivity.this, cityName + "_" + provinceName)) {

						new MyTask().execute(provinceName, cityName);
					} else {
						Toast.makeText(TestSideShowAppActivity.this, "已经是最新天气数据！", Toast.LENGTH_SHORT)
								.show();
					}
					break;
				case 3 :
					Toast.makeText(TestSideShowAppActivity.this, "抱歉！没有此城市信息...", Toast.LENGTH_LONG).show();
					break;
				case 4 :
					Toast.makeText(TestSideShowAppActivity.this, "分享成功！", Toast.LENGTH_LONG).show();
					break;
				case 5 :
					Toast.makeText(TestSideShowAppActivity.this, "取消分享！", Toast.LENGTH_LONG).show();
					break;
				case 6 :
					Toast.makeText(TestSideShowAppActivity.this, "分享失败！", Toast.LENGTH_LONG).show();
					break;
				case -1 :
					Toast.makeText(TestSideShowAppActivity.this, "连接服务器失败...", Toast.LENGTH_SHORT).show();
					break;
				default :
					break;
			}
			super.handleMessage(msg);
		}
	};

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext());
		PushManager.getInstance().initialize(this.getApplicationContext());
		
		// The screen size is saved before the view is built, because initScreenSize sizes every
		// panel from it.
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		towHeight = getStatusBarHeight(this);

		moveView = new MyMoveView(this, handle);
		moveView.initScreenSize(width, height);
		setContentView(moveView);

		// On first start the main panel stays hidden until a city is picked in AddCityActivity
		// under request code 1.
		if (Tools.isFirstStrat(getApplicationContext())) {
			moveView.main_show_view.hideView();
			Intent in = new Intent(this, AddCityActivity.class);
			startActivityForResult(in, 1);
		} else {
			String cityName = Tools.getCity_Share(this).get(Tools.getCurrentIndex(this)).split("-")[0];
			String provinceName = Tools.getCity_Share(this).get(Tools.getCurrentIndex(this))
					.split("-")[1];
			// Stored content is loaded and shown at once. A download follows only when isUpData
			// returns true.
			if (!Tools.isAddCity) {

				Tools.initContent(this, cityName + "_" + provinceName);
				handle.sendEmptyMessage(1);
			}
			System.out.println("是否更新：3" + Tools.isUpData(this, cityName + "_"
					+ provinceName));
			moveView.moveToMain(true);
			moveView.right_show_view.addCityContent();
			moveView.invalidate();
			if (Tools.isUpData(this, cityName + "_" + provinceName))
				new MyTask().execute(provinceName, cityName);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String result = data.getExtras().getString("result");
		if (!Tools.isNetworkConnected(getApplicationContext())) {
			handle.sendEmptyMessage(-1);
		} else {
			// A result without "-" is used as both city and province. Otherwise the part before
			// the first "-" is read as city(province): "A(B)-x" becomes "AandB" and splits into
			// city A and province B.
			if (!result.equals("aa")) {
				if (!result.contains("-")) {

					if (!Tools.isAddCity) {
						Tools.initContent(this, result + "_" + result);
						handle.sendEmptyMessage(1);
					}
					moveView.moveToMain(true);
					if (Tools.isUpData(getApplicationContext(), result + "_" + result))
						new MyTask().execute(result, result);
				} else {
					String str = result.split("-")[0].replace(")", "").replace("(", "and");
					System.out.println("strlenth:" + str.length());
					String[] strs = str.split("and");
					new MyTask().execute(strs[1], strs[0]);
					System.out.println(strs[1] + "===" + strs[0]);
				}
			}

		}

	}

	/**
	 * The params are province, then city. fileName joins them as city_province, the same key
	 * format that initContent reads.
	 */
	private class MyTask extends AsyncTask<String, Void, Void> {
		String fileName = null;
		String provinceName = null;
		String cityName = null;

		@Override
		protected void onPreExecute() {
			if (Tools.localWeather == null) {
				moveView.main_show_view.hideView();
			}

			// A blocking dialog is shown while the download runs: pd on first start, pdg
			// otherwise.
			if (Tools.isFirstStrat(TestSideShowAppActivity.this)) {
				pd = ProgressDialog.show(TestSideShowAppActivity.this, "", "加载中,请稍后...");
				pd.setCancelable(false);
			} else {
				pdg = ProgressDialog.show(TestSideShowAppActivity.this, "", "数据刷新中...");

				pdg.setCancelable(false);
				pdg.setMax(100);
			}
			moveView.right_show_view.addCityContent();
			moveView.invalidate();
			super.onPreExecute();
		}

		protected Void doInBackground(String... params) {

			fileName = params[1] + "_" + params[0];
			provinceName = params[0];
			cityName = params[1];
			Tools.getWeather(params[0], params[1], handle);
			Tools.getTravel(params[0], params[1]);
			Tools.getJourney(params[0], params[1]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (pd != null)
				pd.dismiss();
			// Success needs both weather and travel data. The city is then saved, and its content
			// is reloaded from fileName and redrawn.
			if (Tools.localWeather != null && Tools.localTravel != null) {
				Tools.saveCity_Share(TestSideShowAppActivity.this, cityName + "-" + provinceName);
				Tools.saveCityWeather(TestSideShowAppActivity.this, fileName, Tools.localWeather,
						Tools.localTravel, Tools.jourList);
				moveView.right_show_view.addCityContent();
				Tools.initContent(TestSideShowAppActivity.this, fileName);
				handle.sendEmptyMessage(1);

			} else if (!Tools.isFirstStrat(TestSideShowAppActivity.this)) {
				// A failed fetch cleared the data, so the shown city is read back.
				Tools.initContent(TestSideShowAppActivity.this, Tools.getCity_Share(TestSideShowAppActivity.this)
						.get(Tools.getCurrentIndex(TestSideShowAppActivity.this)).replace("-", "_"));
				handle.sendEmptyMessage(1);
			}
			if (pdg != null) {
				pdg.cancel();
				pdg.dismiss();
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Reads the platform's internal status_bar_height resource id by reflection and converts it to
	 * pixels. Any failure returns 0.
	 */
	private int getStatusBarHeight(Context context) {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, sbar = 0;
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			sbar = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return sbar;

	}

	/**
	 * Set by the first Back press and cleared 2 s later by the timer. A second Back while it is
	 * set finishes the activity and exits the process.
	 */
	private static Boolean isQuit = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 是否是返回键

			if (isQuit == false) {

				isQuit = true;
				Toast.makeText(getBaseContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						isQuit = false;
					}

				};
				timer.schedule(task, 2000);

			} else {
				finish();
				System.exit(0);
			}
		}
		return false;
	}

}
