/*
 * Builds and fills the main weather screen of a sliding three-panel layout: the constructor
 * inflates main_layout, and initView looks up every widget and wires up clicks, the drag fade and
 * the pull-to-refresh behavior. setContent reads Tools.localWeather and Tools.localTravel and
 * writes them into the header, a five-day strip, the life-index tiles, computed photo time windows
 * and a temperature chart. Status and results go back to the host only as integer codes sent to
 * the Handler passed in. setContent must run before any index tile or the share button is tapped,
 * because those handlers read the field w that it assigns.
 */
package weather.slideList;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dramefen.weather.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

import weather.activity.DialogActivity;
import weather.activity.JourneyActivity;
import weather.model.Weather;
import weather.tools.Tools;
import weather.view.DrawView;

/**
 * Acts as a click listener and as the share library's result listener; the share callbacks are
 * forwarded to the host Handler as codes 4, 5 and 6.
 */
public class MainView implements View.OnClickListener,PlatformActionListener {
	/**
	 * Full background drawables, indexed only by setBcakground; entries 0 and 4 name the same
	 * drawable.
	 */
	int[] backImage={R.drawable.yinback,
			R.drawable.qingback,
			R.drawable.wumaiback,
			R.drawable.xueback,
			R.drawable.yinback,
			R.drawable.yuback
	};
	/**
	 * Blurred counterparts of backImage at the same positions, applied to mvView so its background
	 * matches fback and touming.
	 */
	int[] backImageMohu={
			R.drawable.yinbackmohu,
			R.drawable.qingbackmohu,
			R.drawable.wumaibackmohu,
			R.drawable.xuebackmohu,
			R.drawable.yinbackmohu,
			R.drawable.yubackmohu
	};
	private Button setting;
	private RelativeLayout bottom_layout_left;
	private RelativeLayout xingcheng_layout;
	private RelativeLayout pingan_layout;
	/**
	 * Root view inflated from main_layout; every widget below is found inside it and getView hands
	 * it to the host.
	 */
	private View mainView;
	private TextView refushText;
	/**
	 * Panel controller asked for its current state and told to slide left, right or back to the
	 * main panel.
	 */
	private MyMoveView myMoveView;
	private TextView title_city, temp, low_temp, heigh_temp, weather_2, pm25,
			wuran, biqu, bichi, day_1_day_date, day0_day_date, day1_day_date,
			day2_day_date, day3_day_date, day_1_day_weather,
			day0_day_weather, day1_day_weather, day2_day_weather,
			day3_day_weather, day_1_night_weather, day0_night_weather,
			day1_night_weather, day2_night_weather, day3_night_weather, date;
	private ImageView day_1_day_Img, day0_day_Img, day1_day_Img, day2_day_Img,
			day3_day_Img, day_1_night_Img, day0_night_img, day1_night_img,
			day2_night_img, day3_night_img;
	/**
	 * Weather snapshot copied from Tools.localWeather by setContent; the click handlers and
	 * showShare read it at the moment they run, so it stays null until setContent has run.
	 */
	private Weather w;
	private TextView chuanyi_text, xiche_text, liangshai_text, fangshai_text,
			lvyou_text, daisan_text, sunRaise_text, sunSet_text, renxiang_text,
			fengjing_text;
	/**
	 * Temperature chart; setContent builds a new one on each call and puts it in line.
	 */
	private DrawView view;
	private ScrollView scrollView;
	private LinearLayout line, mvView;
	private LinearLayout allView;
	private FrameLayout fback;
	Context context;
	private RelativeLayout chuanyiLin;
	private RelativeLayout lvyouiLin;
	private RelativeLayout liangshaiLin;
	private RelativeLayout xicheLin;
	private RelativeLayout fangshaiLin;
	private RelativeLayout daisanLin;
	private RelativeLayout one;
	/**
	 * Translucent overlay whose alpha follows vertical drags on the scroll view; it also gets the
	 * same background as fback.
	 */
	private LinearLayout touming;
	/**
	 * Host Handler that receives bare integer codes: -1 or 2 from a pull-to-refresh, 3 from
	 * setContent, and 4, 5 or 6 from the share callbacks.
	 */
	private Handler handle;
	/**
	 * Leaves every field null; only the three-argument constructor builds a usable view.
	 */
	public MainView(){}
	@SuppressLint("NewApi")
	public MainView(Context context,MyMoveView myMoveView, Handler handle) {
		// Inflating with a null parent means the layout params of the root are not applied until
		// the host adds getView() to a container.
		mainView = LayoutInflater.from(context).inflate(R.layout.main_layout, null);
		this.myMoveView = myMoveView;
		this.context=context;
		this.handle = handle;
		// Must run last, after the context, panel controller and Handler fields are set, because
		// the listeners it installs capture them.
		initView();
	}

	/**
	 * 初始化组件
	 */
	public void initView() {
		// Each lookup casts to the widget type the layout is expected to declare; a mismatched id
		// or type fails here with a ClassCastException or leaves a null that fails on first use.
		setting = (Button) mainView.findViewById(R.id.setting);
		touming= (LinearLayout) mainView.findViewById(R.id.toumingImage1);
		scrollView = (ScrollView) mainView.findViewById(R.id.ScrollView1);
		one = (RelativeLayout) mainView.findViewById(R.id.one);
		line = (LinearLayout) mainView.findViewById(R.id.linelayout);
		allView = (LinearLayout) mainView.findViewById(R.id.allView);
		chuanyiLin = (RelativeLayout) mainView.findViewById(R.id.chuanyiLin);
		lvyouiLin = (RelativeLayout) mainView.findViewById(R.id.lvyouLin);
		liangshaiLin = (RelativeLayout) mainView.findViewById(R.id.liangshaiLin);
		xicheLin = (RelativeLayout) mainView.findViewById(R.id.xicheLin);
		fangshaiLin = (RelativeLayout) mainView.findViewById(R.id.fangshaiLin);
		daisanLin = (RelativeLayout) mainView.findViewById(R.id.daisanLin);
		fback = (FrameLayout) mainView.findViewById(R.id.fback);
		mvView = (LinearLayout) mainView.findViewById(R.id.mianView);

		bottom_layout_left = (RelativeLayout) mainView
				.findViewById(R.id.bottom_layout_left);
		xingcheng_layout = (RelativeLayout) mainView
				.findViewById(R.id.xingchenglayout);
		pingan_layout = (RelativeLayout) mainView
				.findViewById(R.id.pinganlayout);
		/**
		 * 标题
		 */
		refushText = (TextView) mainView.findViewById(R.id.refushText);
		title_city = (TextView) mainView.findViewById(R.id.city);
		temp = (TextView) mainView.findViewById(R.id.temp);
		low_temp = (TextView) mainView.findViewById(R.id.low_temp);
		heigh_temp = (TextView) mainView.findViewById(R.id.high_temp);
		weather_2 = (TextView) mainView.findViewById(R.id.weather);
		date = (TextView) mainView.findViewById(R.id.date);

		pm25 = (TextView) mainView.findViewById(R.id.pm25);
		wuran = (TextView) mainView.findViewById(R.id.wuran);

		biqu = (TextView) mainView.findViewById(R.id.biqu);
		bichi = (TextView) mainView.findViewById(R.id.bichi);

		/**
		 * 一日天气预报
		 */
		day_1_day_date = (TextView) mainView
				.findViewById(R.id.day_1_day_date);
		day0_day_date = (TextView) mainView.findViewById(R.id.day0_day_date);
		day1_day_date = (TextView) mainView.findViewById(R.id.day1_day_date);
		day2_day_date = (TextView) mainView.findViewById(R.id.day2_day_date);
		day3_day_date = (TextView) mainView.findViewById(R.id.day3_day_date);

		day_1_day_weather = (TextView) mainView
				.findViewById(R.id.day_1_day_weather);
		day0_day_weather = (TextView) mainView
				.findViewById(R.id.day0_day_weather);
		day1_day_weather = (TextView) mainView
				.findViewById(R.id.day1_day_weather);
		day2_day_weather = (TextView) mainView
				.findViewById(R.id.day2_day_weather);
		day3_day_weather = (TextView) mainView
				.findViewById(R.id.day3_day_weather);

		day_1_day_Img = (ImageView) mainView.findViewById(R.id.day_1_day_img);
		day0_day_Img =(ImageView) mainView.findViewById(R.id.day0_day_img);
		day1_day_Img = (ImageView) mainView.findViewById(R.id.day1_day_img);
		day2_day_Img =(ImageView) mainView.findViewById(R.id.day2_day_img);
		day3_day_Img =(ImageView) mainView.findViewById(R.id.day3_day_img);

		day_1_night_Img = (ImageView) mainView
				.findViewById(R.id.day_1_night_img);
		day0_night_img = (ImageView)mainView
				.findViewById(R.id.day0_night_img);
		day1_night_img = (ImageView)mainView
				.findViewById(R.id.day1_night_img);
		day2_night_img = (ImageView) mainView
				.findViewById(R.id.day2_night_img);
		day3_night_img = (ImageView) mainView
				.findViewById(R.id.day3_night_img);

		day_1_night_weather = (TextView) mainView
				.findViewById(R.id.day_1_night_weather);
		day0_night_weather = (TextView) mainView
				.findViewById(R.id.day0_night_weather);
		day1_night_weather = (TextView) mainView
				.findViewById(R.id.day1_night_weather);
		day2_night_weather = (TextView) mainView
				.findViewById(R.id.day2_night_weather);
		day3_night_weather = (TextView) mainView
				.findViewById(R.id.day3_night_weather);

		/**
		 * 生活指数
		 */
		chuanyi_text = (TextView) mainView.findViewById(R.id.chuanyi_text);
		xiche_text = (TextView) mainView.findViewById(R.id.xiche_text);
		liangshai_text = (TextView) mainView.findViewById(R.id.liangshai_text);
		fangshai_text = (TextView) mainView.findViewById(R.id.fangshai_t);
		lvyou_text = (TextView) mainView.findViewById(R.id.lvyou_text);
		daisan_text = (TextView) mainView.findViewById(R.id.daisan_t);
		sunRaise_text = (TextView) mainView.findViewById(R.id.sunRaise_text);
		sunSet_text = (TextView) mainView.findViewById(R.id.sunSet_text);
		renxiang_text = (TextView) mainView.findViewById(R.id.renxiang_text);
		fengjing_text = (TextView) mainView.findViewById(R.id.fengjing_text);

		// 判断一天预报的高度
		one.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(TestSideShowAppActivity.height / 16 * 15)
						- TestSideShowAppActivity.towHeight));

		// Toggles the left panel: from the main panel it slides left, and from any other state it
		// slides back to main.
		bottom_layout_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (myMoveView.getNowState() == MyMoveView.MAIN) {
					myMoveView.moveToLeft(true);
				} else {
					myMoveView.moveToMain(true);
				}
			}
		});

		// Same toggle as the left button, but it opens the right panel.
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (myMoveView.getNowState() == MyMoveView.MAIN) {
					myMoveView.moveToRight(true);
				} else {
					myMoveView.moveToMain(true);
				}
			}
		});

		// The cast assumes the context is a TestSideShowAppActivity; it overrides the enter
		// transition with a fade and uses no exit animation.
		xingcheng_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(context, JourneyActivity.class);
				context.startActivity(in);
				((TestSideShowAppActivity)context).overridePendingTransition(android.R.anim.fade_in, 0);
			}
		});

		pingan_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The screenshot is taken before showShare builds the share, so that the image
				// file showShare points at reflects the current screen.
				Tools.takeScreenShot((Activity)context);
				showShare();
			}
		});

		/**
		 *  穿衣指数点击事件
		 */
		chuanyiLin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads w when the tile is tapped, so the dialog shows the snapshot from the
				// latest setContent call.
				Intent in = new Intent(context, DialogActivity.class);
				in.putExtra("name", "穿衣指数");
				in.putExtra("title", "天气"+w.getClothse_tipt()+"：");
				in.putExtra("content", "    " + w.getClothse_des());
				context.startActivity(in);
			}
		});

		/**
		 *  带伞指数点击事件
		 */
		daisanLin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(context, DialogActivity.class);
				in.putExtra("name", "带伞指数");
				in.putExtra("title", "建议"+w.getYs_tipt()+"：");
				in.putExtra("content", "    " + w.getYs_des());
				context.startActivity(in);
			}
		});

		/**
		 *  旅游指数
		 */
		lvyouiLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(context, DialogActivity.class);
				in.putExtra("name", "旅游指数");
				in.putExtra("title", w.getTravel_tipt()+"旅游：");
				in.putExtra("content", "    " + w.getTravel_des());
				context.startActivity(in);
			}
		});

		/**
		 * 晾晒指数
		 */
		liangshaiLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(context, DialogActivity.class);
				in.putExtra("name", "晾晒指数");
				in.putExtra("title", w.getLs_tipt()+"晾晒：");
				in.putExtra("content", "    " + w.getLs_des());
				context.startActivity(in);

			}
		});

		/**
		 * 防晒指数
		 */
		fangshaiLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(context, DialogActivity.class);
				in.putExtra("name", "防晒指数");
				in.putExtra("title", "紫外线"+w.getFs_tipt()+"：");
				in.putExtra("content", "    " + w.getFs_des());
				context.startActivity(in);
			}
		});

		/**
		 * 洗车指数
		 */
		xicheLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(context, DialogActivity.class);
				in.putExtra("name", "洗车指数");
				in.putExtra("title", w.getCarWash_tipt()+"洗车：");
				in.putExtra("content", "    " + w.getCarWash_des());
				context.startActivity(in);
			}
		});

		/**
		 * 刷新
		 */
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			// Message what-value for the scroll polling loop in the inner handler.
			private static final int TOUCH_EVENT_ID = 1;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Stores the press position; the later move and release cases compare against
					// it to find the drag direction and distance.
					mLastY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					float y = event.getY();
					// mY is the last move position; the release case uses it as the end of the
					// gesture.
					mY = event.getY();
					// Each move event changes alpha by 0.3, not by the distance moved: moving up
					// from 0.5 gives 0.2, and moving down from 0.9 gives 1.2, which is clamped to
					// 1.
					float alpha=touming.getAlpha();
					if(mLastY>y){
						alpha=(float)(alpha-0.3);
					}else{
						alpha=(float)(alpha+0.3);
					}
					// Clamps alpha to the range 0.2 to 1 so the overlay never disappears
					// completely.
					if(alpha>1){
						alpha=1;
					}else if(alpha<0.2){
						alpha=0.2f;
					}
					touming.setAlpha(alpha);
					break;
				case MotionEvent.ACTION_UP:
					// Refreshes only when the view is scrolled to the top and the finger ended
					// more than 200 px below where it went down; code -1 is sent when there is no
					// network and 2 when there is.
					if (v.getScrollY() == 0 && mLastY + 200 < mY) {
						if (!Tools.isNetworkConnected(context)) {
							handle.sendEmptyMessage(-1);
						} else {
							handle.sendEmptyMessage(2);
						}
					}
					// Starts polling the scroll position 5 ms after release, so the snap in
					// handleStop waits until the fling has settled.
					handler.sendMessageDelayed(
							handler.obtainMessage(TOUCH_EVENT_ID, v), 5);
					break;
				default:
					break;
				}
				// Returning false lets the ScrollView still handle the same events, so normal
				// scrolling and flinging keep working.
				return false;
			}

			// 轮询滚动位置，停止后对齐
			private Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					View scroller = (View) msg.obj;
					if (msg.what == TOUCH_EVENT_ID) {
						// lastY is a field and keeps its value between gestures, so if the view is
						// already still at the start of polling the first poll stops at once.
						if (lastY == scroller.getScrollY()) {
							handleStop(scroller);
						} else {
							handler.sendMessageDelayed(
									handler.obtainMessage(TOUCH_EVENT_ID,
											scroller), 5);
							lastY = scroller.getScrollY();
						}
					}
				}
			};

			private float mLastY;
			private float mY;
			// Last polled scroll offset; used only by the polling handler.
			private int lastY = 0;

			// Snaps the scroll to either the top or a fixed offset heigh based on drag direction:
			// with height 1900 and towHeight 100, heigh is 1900/19*17 - 100 = 1600.
			private void handleStop(Object view) {
				ScrollView scroller = (ScrollView) view;
				int heigh = ((TestSideShowAppActivity.height / 19) * 17
						- TestSideShowAppActivity.towHeight);
				// mLastY > mY means the finger moved up; anything above heigh is pushed to heigh,
				// and a view already past heigh stays where it is.
				if (mLastY > mY) {
					// 上箭头
					if (scroller.getScrollY() < heigh) {
						scroller.scrollTo(0, heigh);
					}
				} else {
					// On a downward drag the threshold is half of height/19*17 without subtracting
					// towHeight, 850 in the example: beyond it the view snaps to heigh, otherwise
					// back to 0.
					if (scroller.getScrollY() > (((TestSideShowAppActivity.height / 19) * 17) / 2)) {
						scroller.scrollTo(0, heigh);
					} else {
						scroller.scrollTo(0, 0);
					}
				}
			}
		});
	}

	/**
	 * Root view for the host to add to its panel container.
	 */
	public View getView() {
		return mainView;
	}

	@Override
	public void onClick(View v) {
		System.out.println(v.getId());

	}

	/**
	 * Builds share text and a share dialog from w, so it relies on setContent having run; the date
	 * part is today's month and day from the device clock.
	 */
	private void showShare() {
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		StringBuffer wb=new StringBuffer();
		wb.append("我正在用旅游天气,今天(");
		//新建一个SimpleDateFormat的对象并定义格式
		SimpleDateFormat sdf=new SimpleDateFormat("MM-dd");
		String date=sdf.format(new Date());
		wb.append(date+")");
		// Example text: a city, today's weather, "12-20°C", the air quality label, an extra
		// warning phrase when that label contains "污染", then tomorrow's weather and range.
		wb.append(w.getCurrentCity()+"天气"+w.getWeather_day1_weather()+",");
		wb.append(w.getWeather_day1_temp_l()+"-"+w.getWeather_day1_temp_h()+"°C,");
		wb.append("空气质量："+w.getPmDesc()+",");
		// getPmDesc must not be null here or contains throws.
		if(w.getPmDesc().contains("污染")){
			wb.append("请注意哦~");
		}
		wb.append("明天"+w.getWeather_day2_weather()  +",");
		wb.append(w.getWeather_day2_temp_l()+"-"+w.getWeather_day2_temp_h()+"°C");
    	oks.setNotification(R.drawable.ic_launcher, "旅游天气");

    	// title标题，微信、QQ和QQ空间等平台使用
    	oks.setTitle(wb.toString());
    	// titleUrl QQ和QQ空间跳转链接
    	oks.setTitleUrl("http://apk.91.com/Soft/Detail.aspx?Platform=Android&f_id=41275859");
    	// text是分享文本，所有平台都需要这个字段
    	oks.setText(wb.toString());
    	// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		oks.setImagePath(Environment
				.getExternalStorageDirectory() + File.separator + "Screenshot.png");//确保SDcard下面存在此张图片
		// Shows the share choices as a dialog.
		oks.setDialogMode();
    	// url仅在微信（包括好友和朋友圈）中使用
    	oks.setUrl("http://apk.91.com/Soft/Detail.aspx?Platform=Android&f_id=41275859");
    	// comment是我对这条分享的评论，仅在人人网和QQ空间使用
    	oks.setComment("旅游天气真方便！");
    	// site是分享此内容的网站名称，仅在QQ空间使用
    	oks.setSite("旅游天气_示例工作室");
    	// siteUrl是分享此内容的网站地址，仅在QQ空间使用
    	oks.setSiteUrl("http://apk.91.com/Soft/Detail.aspx?Platform=Android&f_id=41275859");

    	// 启动分享GUI
    	oks.show(context);

    	// The callback is set after show; results come back through onComplete, onCancel and
    	// onError below.
    	oks.setCallback(this);
    	oks.setVenueName("旅游天气");
	}

	@SuppressLint("NewApi")
	public void setContent() {
		w = Tools.localWeather;
		// w.equals("") compares a Weather with a String, so only the null check decides the return
		// here.
		if (w == null || w.equals("")) {
			return;
		}
		if (w.getStatus().equals("0")) {
			handle.sendEmptyMessage(3);
			return;
		}
			// 标题
			refushText.setText("今天"+w.getRefushTime().split("aa")[1]+"发布");
			title_city.setText(w.getCurrentCity());
			temp.setText(w.getTemper() + "°");
			low_temp.setText(w.getWeather_day1_temp_l() + "°");
			heigh_temp.setText(w.getWeather_day1_temp_h() + "°");
			weather_2.setText(w.getWeather_day1_weather());
			// An empty or null PM2.5 value clears both labels; otherwise getWuran also sets the
			// color of the wuran label.
			if (w.getPm25() == null || w.getPm25().equals("")) {
				pm25.setText("");
				wuran.setText("");
			} else {
				pm25.setText("PM 2.5 : " + w.getPm25() + " ");
				wuran.setText(getWuran(w.getPm25()));
			}

			// Shows the first two entries of the eat and scene arrays followed by "..."; if either
			// array has fewer than two entries the JSONException is printed and those labels keep
			// their old text.
			try {
				bichi.setText(Tools.localTravel.getEat().getString(0)+"、"+Tools.localTravel.getEat().getString(1)+"...");
				biqu.setText(Tools.localTravel.getScene().getString(0)+"、"+Tools.localTravel.getScene().getString(1)+"...");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			//新建一个SimpleDateFormat的对象并定义格式
			SimpleDateFormat sdf=new SimpleDateFormat("MM-dd");
			String d=sdf.format(new Date());
			date.setText(d + " " + w.getWeather_day1_date());
			

			// image
			String day_1_day = w.getWeather_day0_dayPicUrl().split("/")[6]
					.replace(".png", "");
			String day0_day = w.getWeather_day1_dayPicUrl().split("/")[6]
					.replace(".png", "");
			String day1_day = w.getWeather_day2_dayPicUrl().split("/")[6]
					.replace(".png", "");
			String day2_day = w.getWeather_day3_dayPicUrl().split("/")[6]
					.replace(".png", "");
			String day3_day = w.getWeather_day4_dayPicUrl().split("/")[6]
					.replace(".png", "");

			String day_1_night = w.getWeather_day0_nightPicUrl()
					.split("/")[6].replace(".png", "");
			String day0_night = w.getWeather_day1_nightPicUrl()
					.split("/")[6].replace(".png", "");
			String day1_night = w.getWeather_day2_nightPicUrl()
					.split("/")[6].replace(".png", "");
			String day2_night = w.getWeather_day3_nightPicUrl()
					.split("/")[6].replace(".png", "");
			String day3_night = w.getWeather_day4_nightPicUrl()
					.split("/")[6].replace(".png", "");

			// Each index defaults to 0, so a key not found in Tools.weatherName uses the first
			// image in each table.
			int day0_day_index = 0;
			int day1_day_index = 0;
			int day2_day_index = 0;
			int day3_day_index = 0;
			int day_1_day_index = 0;
			int day0_night_index = 0;
			int day1_night_index = 0;
			int day2_night_index = 0;
			int day3_night_index = 0;
			int day_1_night_index = 0;

			// A single pass matches all ten keys; if a name appears twice in the table the later
			// position wins.
			for (int i = 0; i < Tools.weatherName.length; i++) {
				if (day_1_day.equals(Tools.weatherName[i])) {
					day_1_day_index = i;
				}
				if (day_1_night.equals(Tools.weatherName[i])) {
					day_1_night_index = i;
				}
				if (day0_day.equals(Tools.weatherName[i])) {
					day0_day_index = i;
				}
				if (day1_day.equals(Tools.weatherName[i])) {
					day1_day_index = i;
				}
				if (day2_day.equals(Tools.weatherName[i])) {
					day2_day_index = i;
				}
				if (day3_day.equals(Tools.weatherName[i])) {
					day3_day_index = i;
				}
				if (day0_night.equals(Tools.weatherName[i])) {
					day0_night_index = i;
				}
				if (day1_night.equals(Tools.weatherName[i])) {
					day1_night_index = i;
				}
				if (day2_night.equals(Tools.weatherName[i])) {
					day2_night_index = i;
				}
				if (day3_night.equals(Tools.weatherName[i])) {
					day3_night_index = i;
				}
			}

			// 天气预报
			day_1_day_date.setText("昨天");
			day0_day_date.setText("今天");
			day1_day_date.setText(w.getWeather_day2_date());
			day2_day_date.setText(w.getWeather_day3_date());
			day3_day_date.setText(w.getWeather_day4_date());

			day_1_day_weather.setText(w.getWeather_day0_weather());
			day0_day_weather.setText(w.getWeather_day1_weather());
			day1_day_weather.setText(w.getWeather_day2_weather());
			day2_day_weather.setText(w.getWeather_day3_weather());
			day3_day_weather.setText(w.getWeather_day4_weather());

			// Background depends only on today's daytime icon index.
			setBcakground(day0_day_index);
			// The same index picks into separate day and night image tables, which must be at
			// least as long as Tools.weatherName.
			day_1_day_Img.setImageResource(Tools.weatherImage_day[day_1_day_index]);
			day0_day_Img.setImageResource(Tools.weatherImage_day[day0_day_index]);
			day1_day_Img.setImageResource(Tools.weatherImage_day[day1_day_index]);
			day2_day_Img.setImageResource(Tools.weatherImage_day[day2_day_index]);
			day3_day_Img.setImageResource(Tools.weatherImage_day[day3_day_index]);

			day_1_night_Img.setImageResource(Tools.weatherImage_night[day_1_night_index]);
			day0_night_img.setImageResource(Tools.weatherImage_night[day0_night_index]);
			day1_night_img.setImageResource(Tools.weatherImage_night[day1_night_index]);
			day2_night_img.setImageResource(Tools.weatherImage_night[day2_night_index]);
			day3_night_img.setImageResource(Tools.weatherImage_night[day3_night_index]);
			System.out.println("day3_night_index:"+day3_night_index);
			
			// Wind text goes on two lines. A value that is exactly "微风" gets "<3级" under it; a
			// longer one containing it has "微风" removed first. Otherwise it splits after the first
			// "风": "北风3-4级" becomes "北风" and "3-4级"; with no "风" the first line is empty and the
			// whole text goes on the second.
			if (w.getWeather_day0_wind().contains("微风")) {
				if (w.getWeather_day0_wind().length() == 2) {
					day_1_night_weather.setText(w.getWeather_day0_wind()
							+ "\n" + "<3级");
				} else {
					day_1_night_weather.setText(w.getWeather_day0_wind()
							.replace("微风", "")
							+ "\n" + "<3级");
				}
			} else {
				int index = w.getWeather_day0_wind().indexOf("风");
				day_1_night_weather.setText(w.getWeather_day0_wind()
						.substring(0, index + 1)
						+ "\n"
						+ w.getWeather_day0_wind().substring(index + 1));
			}
			if (w.getWeather_day1_wind().contains("微风")) {
				if (w.getWeather_day1_wind().length() == 2) {
					day0_night_weather.setText(w.getWeather_day1_wind()
							+ "\n" + "<3级");
				} else {
					day0_night_weather.setText(w.getWeather_day1_wind()
							.replace("微风", "")
							+ "\n" + "<3级");
				}
			} else {
				int index = w.getWeather_day1_wind().indexOf("风");
				day0_night_weather.setText(w.getWeather_day1_wind()
						.substring(0, index + 1)
						+ "\n"
						+ w.getWeather_day1_wind().substring(index + 1));
			}
			if (w.getWeather_day2_wind().contains("微风")) {
				if (w.getWeather_day2_wind().length() == 2) {
					day1_night_weather.setText(w.getWeather_day2_wind()
							+ "\n" + "<3级");
				} else {
					day1_night_weather.setText(w.getWeather_day2_wind()
							.replace("微风", "")
							+ "\n" + "<3级");
				}
			} else {
				int index = w.getWeather_day2_wind().indexOf("风");
				day1_night_weather.setText(w.getWeather_day2_wind()
						.substring(0, index + 1)
						+ "\n"
						+ w.getWeather_day2_wind().substring(index + 1));
			}
			if (w.getWeather_day3_wind().contains("微风")) {
				if (w.getWeather_day3_wind().length() == 2) {
					day2_night_weather.setText(w.getWeather_day3_wind()
							+ "\n" + "<3级");
				} else {
					day2_night_weather.setText(w.getWeather_day3_wind()
							.replace("微风", "")
							+ "\n" + "<3级");
				}
			} else {
				int index = w.getWeather_day3_wind().indexOf("风");
				day2_night_weather.setText(w.getWeather_day3_wind()
						.substring(0, index + 1)
						+ "\n"
						+ w.getWeather_day3_wind().substring(index + 1));
			}
			if (w.getWeather_day4_wind().contains("微风")) {
				if (w.getWeather_day4_wind().length() == 2) {
					day3_night_weather.setText(w.getWeather_day4_wind()
							+ "\n" + "<3级");
				} else {
					day3_night_weather.setText(w.getWeather_day4_wind()
							.replace("微风", "")
							+ "\n" + "<3级");
				}
			} else {
				int index = w.getWeather_day4_wind().indexOf("风");
				day3_night_weather.setText(w.getWeather_day4_wind()
						.substring(0, index + 1)
						+ "\n"
						+ w.getWeather_day4_wind().substring(index + 1));
			}

			/**
			 * 生活质数
			 */
			sunSet_text.setText("日出：0" + w.getSunRaise().replace("AM", ""));
			int luoShi = Integer.parseInt(w.getSunSet().substring(0, 1));
			int chuShi = Integer.parseInt(w.getSunRaise().substring(0, 1));
			int luoFen = Integer.parseInt(w.getSunSet().substring(2, 4));// 12:27:23
			int chuFen = Integer.parseInt(w.getSunRaise().substring(2, 4));
			// Adds 12 to afternoon hours 1 to 12, so hour 5 becomes 17; any other value is left
			// unchanged.
			switch (luoShi) {
			case 1:
				luoShi = 13;
				break;
			case 2:
				luoShi = 14;
				break;
			case 3:
				luoShi = 15;
				break;
			case 4:
				luoShi = 16;
				break;
			case 5:
				luoShi = 17;
				break;
			case 6:
				luoShi = 18;
				break;
			case 7:
				luoShi = 19;
				break;
			case 8:
				luoShi = 20;
				break;
			case 9:
				luoShi = 21;
				break;
			case 10:
				luoShi = 22;
				break;
			case 11:
				luoShi = 23;
				break;
			case 12:
				luoShi = 24;
				break;
			}
			String lStr;
			// Pads the sunset minute to two digits: 7 becomes "07".
			if (luoFen < 10) {
				lStr = "0" + luoFen;
			} else {
				lStr = "" + luoFen;
			}
			sunRaise_text.setText("日落：" + luoShi + ":" + lStr);

			// Converts both times to minutes since midnight: a 6:05 sunrise is 365 and a 17:27
			// sunset is 1047.
			int chuAll = chuShi * 60 + chuFen;
			int luoAll = luoShi * 60 + luoFen;
			
			int chuStart;
			int chuEnd;
			int luoStart;
			int luoEnd;
			String luoEndStr;
			String chuStr;
			String chuFenStr;
			String chuEndStr;
			String chuShiStr;
			/********************************************************************************************* 户外活动*/
			if (!w.getWeather_day1_weather().equals("晴")) {
				chuStart = (chuAll + 30);
				chuEnd = (chuAll + 150);
				luoStart = (luoAll - 150);
				luoEnd = (luoAll - 30);
				
				String lEStr;
				if (luoEnd / 60 < 10) {
					lEStr = "0" + luoEnd / 60;
				} else {
					lEStr = "" + luoEnd / 60;
				}

				String lSstr;
				if (luoStart / 60 < 10) {
					lSstr = "0" + luoStart / 60;
				} else {
					lSstr = "" + luoStart / 60;
				}
				String luoStarStr;
				// minutes % 60 / 10 * 10 rounds down to a multiple of ten, so 57 becomes 50 and 7
				// becomes "00" after padding.
				if (luoStart % 60 / 10 * 10 < 10) {
					luoStarStr = "0" + luoStart % 60 / 10 * 10;
				} else {
					luoStarStr = "" + luoStart % 60 / 10 * 10;
				}
				
				if (luoEnd % 60 / 10 * 10 < 10) {
					luoEndStr = "0" + luoEnd % 60 / 10 * 10;
				} else {
					luoEndStr = "" + luoEnd % 60 / 10 * 10;
				}
				
				if (chuEnd / 60 < 10) {
					chuStr = "0" + chuEnd / 60;
				} else {
					chuStr = "" + chuEnd / 60;
				}
				
				if (chuStart % 60 / 10 * 10 == 0) {
					chuFenStr = "00";
				} else {
					chuFenStr = chuStart % 60 / 10 * 10 + "";
				}
				
				if (chuEnd % 60 / 10 * 10 == 0) {
					chuEndStr = "00";
				} else {
					chuEndStr = chuEnd % 60 / 10 * 10 + "";
				}
				
				// Pads the start hour by checking its printed length rather than comparing with
				// 10; both give the same result for hours 0 to 99.
				if ((chuStart / 60 + "").length() == 1) {
					chuShiStr = "0" + chuStart / 60;
				} else {
					chuShiStr = chuStart / 60 + "";
				}
				
			renxiang_text.setText("户外人像：" + chuShiStr + ":"
					+ chuFenStr + "-" + chuStr +":"+chuEndStr+"   "+lSstr+":"+luoStarStr+ "-" + lEStr+":"+luoEndStr);
				
			} else {
				// For "晴" the windows are one to three hours after sunrise and three to one hours
				// before sunset: with 365 and 1047 the text is 07:00-09:00 and 14:20-16:20.
				chuStart = (chuAll + 60);
				chuEnd = (chuAll + 180);
				luoStart = (luoAll - 180);
				luoEnd = (luoAll - 60); 
				
				String lEStr;
				if (luoEnd / 60 < 10) {
					lEStr = "0" + luoEnd / 60;
				} else {
					lEStr = "" + luoEnd / 60;
				}

				String lSstr;
				if (luoStart / 60 < 10) {
					lSstr = "0" + luoStart / 60;
				} else {
					lSstr = "" + luoStart / 60;
				}
				
				String luoStarStr;
				if (luoStart % 60 / 10 * 10 < 10) {
					luoStarStr = "0" + luoStart % 60 / 10 * 10;
				} else {
					luoStarStr = "" + luoStart % 60 / 10 * 10;
				}
				
				if (luoEnd % 60 / 10 * 10 < 10) {
					luoEndStr = "0" + luoEnd % 60 / 10 * 10;
				} else {
					luoEndStr = "" + luoEnd % 60 / 10 * 10;
				}
				
				if (chuEnd / 60 < 10) {
					chuStr = "0" + chuEnd / 60;
				} else {
					chuStr = "" + chuEnd / 60;
				}
				
				if (chuEnd % 60 / 10 * 10 == 0) {
					chuEndStr = "00";
				} else {
					chuEndStr = chuEnd % 60 / 10 * 10 + "";
				}

				if (chuStart % 60 / 10 * 10 == 0) {
					chuFenStr = "00";
				} else {
					chuFenStr = chuStart % 60 / 10 * 10 + "";
				}

				
				if ((chuStart / 60 + "").length() == 1) {
					chuShiStr = "0" + chuStart / 60;
				} else {
					chuShiStr = chuStart / 60 + "";
				}
				
			renxiang_text.setText("户外人像：" + chuShiStr + ":"
					+ chuFenStr + "-" + chuStr +":"+chuEndStr+"   "+lSstr+":"+luoStarStr+ "-" + lEStr+":"+luoEndStr);
			}

			/************************************************************************************ 风景建筑*/
			String leStr;
			// Scenery windows run from sunrise to three hours after it and from three hours before
			// sunset to sunset; with 365 and 1047 the text is 06:00-09:00 and 14:20-17:20.
			chuStart = chuAll;
			chuEnd = (chuAll + 180);
			luoStart = luoAll;
			luoEnd = (luoAll - 180); 
			
			//start
			String lsStr;
			if (luoStart / 60 < 10) {
				lsStr = "0" + luoStart / 60;
			} else {
				lsStr = "" + luoStart / 60;
			}
			
			//end
			if (luoEnd / 60 < 10) {
				leStr = "0" + luoEnd / 60;
			} else {
				leStr = "" + luoEnd / 60;
			}
			
			//end
			if (luoEnd % 60 / 10 * 10 < 10) {
				luoEndStr = "0" + luoEnd % 60 / 10 * 10;
			} else {
				luoEndStr = "" + luoEnd % 60 / 10 * 10;
			}
			
			//start
			String luoStartStr;
			if (luoStart % 60 / 10 * 10 < 10) {
				luoStartStr = "0" + luoStart % 60 / 10 * 10;
			} else {
				luoStartStr = "" + luoStart % 60 / 10 * 10;
			}
			
			//end
			if (chuEnd / 60 < 10) {
				chuStr = "0" + chuEnd / 60;
			} else {
				chuStr = "" + chuEnd / 60;
			}
			
			//start
			if (chuStart % 60 / 10 * 10 == 0) {
				chuFenStr = "00";
			} else {
				chuFenStr = chuStart % 60 / 10 * 10 + "";
			}
			
			//end
			if (chuEnd % 60 / 10 * 10 == 0) {
				chuEndStr = "00";
			} else {
				chuEndStr = chuEnd % 60 / 10 * 10 + "";
			}
			
			if ((chuStart / 60 + "").length() == 1) {
				chuShiStr = "0" + chuStart / 60;
			} else {
				chuShiStr = chuStart / 60 + "";
			}
			
			// The evening part prints luoEnd first, since here luoEnd is the earlier time (sunset
			// minus 180) and luoStart is sunset itself.
			fengjing_text.setText("风景建筑："
					+ chuShiStr + ":" + chuFenStr + "-" + chuStr
					+ ":" + chuEndStr + "   " + leStr + ":" + luoEndStr + "-"
					+ lsStr + ":" + luoStartStr);

			chuanyi_text.setText(w.getClothse_tipt());
			xiche_text.setText(w.getCarWash_tipt());
			fangshai_text.setText(w.getFs_tipt());
			liangshai_text.setText(w.getLs_tipt());
			// A travel tip containing "一般" gets "适宜" appended; any other tip is shown as is.
			if(!w.getTravel_tipt().contains("一般")){
				lvyou_text.setText(w.getTravel_tipt());
			}else{
				lvyou_text.setText(w.getTravel_tipt()+"适宜");
			}
			daisan_text.setText(w.getYs_tipt());

			// Chart input holds the five daily highs from yesterday onward in 0–4 and the five
			// lows in 5–9; a value parseInt can't read throws NumberFormatException.
			int[] tem = new int[10];
			tem[0] = Integer.parseInt(w.getWeather_day0_temp_h());
			tem[1] = Integer.parseInt(w.getWeather_day1_temp_h());
			tem[2] = Integer.parseInt(w.getWeather_day2_temp_h());
			tem[3] = Integer.parseInt(w.getWeather_day3_temp_h());
			tem[4] = Integer.parseInt(w.getWeather_day4_temp_h());
			tem[5] = Integer.parseInt(w.getWeather_day0_temp_l());
			tem[6] = Integer.parseInt(w.getWeather_day1_temp_l());
			tem[7] = Integer.parseInt(w.getWeather_day2_temp_l());
			tem[8] = Integer.parseInt(w.getWeather_day3_temp_l());
			tem[9] = Integer.parseInt(w.getWeather_day4_temp_l());

			// Clearing first keeps repeated setContent calls from stacking charts in line.
			line.removeAllViews();
			view = new DrawView(context, tem);
			// 145 dp converted to pixels: at density 2 this is 290 px; the width is the full
			// screen width.
			view.setMinimumHeight((int)(145*context.getResources().getDisplayMetrics().density));
			view.setMinimumWidth(TestSideShowAppActivity.width);
			line.addView(view);
			// Both invalidate calls ask for a redraw of the new chart; postInvalidate queues one
			// more on the UI thread.
			view.invalidate();
			view.postInvalidate();

	}

	/**
	 * Maps a PM2.5 number to a label and sets the label's color as a side effect: 0–50, 51–100,
	 * 101–150, 151–200 and 201–300 each get their own label, and anything else, including
	 * negatives, gets "严重污染". For example 75 gives "良"; text that is not a number throws
	 * NumberFormatException.
	 */
	private String getWuran(String pm) {
		int index = Integer.parseInt(pm);
		if (index >= 0 && index <= 50) {
			wuran.setTextColor(context.getResources().getColor(R.color.wuran1));
			return "优";
		} else if (index >= 51 && index <= 100) {
			wuran.setTextColor(context.getResources().getColor(R.color.wuran2));
			return "良";
		} else if (index >= 101 && index <= 150) {
			wuran.setTextColor(context.getResources().getColor(R.color.wuran3));
			return "轻度污染";
		} else if (index >= 151 && index <= 200) {
			wuran.setTextColor(context.getResources().getColor(R.color.wuran4));
			return "中度污染";
		} else if (index >= 201 && index <= 300) {
			wuran.setTextColor(context.getResources().getColor(R.color.wuran5));
			return "重度污染";
		} else {
			wuran.setTextColor(context.getResources().getColor(R.color.wuran6));
			return "严重污染";
		}
	}
	
	/**
	 * Chooses one background position for all three views from today's icon index: 0→1, 1→0, 2→4,
	 * 3 to 12→5, 13 to 17→3, 21 to 25→5, 26 to 28→3; 18 to 20 and everything above 28 fall to
	 * position 2.
	 */
	private void setBcakground(int day0_day_index) {
		System.out.println("back:"+day0_day_index);
		if(day0_day_index==0){
			fback.setBackgroundResource(backImage[1]);
			touming.setBackgroundResource(backImage[1]);
			mvView.setBackgroundResource(backImageMohu[1]);
		}else if(day0_day_index==1){
			fback.setBackgroundResource(backImage[0]);
			touming.setBackgroundResource(backImage[0]);
			mvView.setBackgroundResource(backImageMohu[0]);
		}else if(day0_day_index==2){
			// Position 4 holds the same drawable as position 0, so indexes 1 and 2 look the same.
			fback.setBackgroundResource(backImage[4]);
			touming.setBackgroundResource(backImage[4]);
			mvView.setBackgroundResource(backImageMohu[4]);
		}else if(day0_day_index==3){
			fback.setBackgroundResource(backImage[5]);
			touming.setBackgroundResource(backImage[5]);
			mvView.setBackgroundResource(backImageMohu[5]);
		}else if(day0_day_index>=4&&day0_day_index<=12){
			fback.setBackgroundResource(backImage[5]);
			touming.setBackgroundResource(backImage[5]);
			mvView.setBackgroundResource(backImageMohu[5]);
		}else if(day0_day_index>=13&&day0_day_index<=17){
			fback.setBackgroundResource(backImage[3]);
			touming.setBackgroundResource(backImage[3]);
			mvView.setBackgroundResource(backImageMohu[3]);
		}else if(day0_day_index>=21&&day0_day_index<=25){
			fback.setBackgroundResource(backImage[5]);
			touming.setBackgroundResource(backImage[5]);
			mvView.setBackgroundResource(backImageMohu[5]);
		}else if(day0_day_index>=26&&day0_day_index<=28){
			fback.setBackgroundResource(backImage[3]);
			touming.setBackgroundResource(backImage[3]);
			mvView.setBackgroundResource(backImageMohu[3]);
		}else{
			fback.setBackgroundResource(backImage[2]);
			touming.setBackgroundResource(backImage[2]);
			mvView.setBackgroundResource(backImageMohu[2]);
		}
	}

	/**
	 * Hides the whole content container while the panel widgets stay bound, so showView can bring
	 * it back without reloading data.
	 */
	public void hideView() {
		System.out.println("sss隐藏view");
		allView.setVisibility(View.GONE);
	}

	public void showView() {
		System.out.println("sss展示view");
		allView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		handle.sendEmptyMessage(5);
	}

	@Override
	public void onComplete(Platform arg0, int arg1,
			HashMap<String, Object> arg2) {
		handle.sendEmptyMessage(4);
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		handle.sendEmptyMessage(6);
	}

	/**
	 * Maps the screen width in pixels to a size value by bands: up to 240 gives 30, up to 320
	 * gives 65, up to 480 gives 70, up to 540 gives 75, up to 800 gives 100, and wider gives 120.
	 */
	private int adjustFontSize() {
		if (TestSideShowAppActivity.width <= 240) {
			return 30;
		} else if (TestSideShowAppActivity.width <= 320) {
			return 65;
		} else if (TestSideShowAppActivity.width <= 480) {
			return 70;
		} else if (TestSideShowAppActivity.width <= 540) {
			return 75;
		} else if (TestSideShowAppActivity.width <= 800) {
			return 100;
		} else {
			return 120;
		}
	}

}
