/*
 * Builds the left slide panel, which lists up to 18 nearby scene names and 18 food names taken
 * from Tools.localTravel. initView must run first to look up the views and wire the back button
 * and the two heading links. setContent then fills both TextView grids, rebinds their click
 * handlers and hides empty cells. Every click on a heading or a name goes through goToDetail,
 * which opens PoiSearchDemo with that name, or sends -1 to the handler when offline.
 */
package weather.slideList;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dramefen.weather.R;

import weather.activity.PoiSearchDemo;
import weather.tools.Tools;

public class ItemViewLeft {

	Context context;
	MyMoveView mv;
	private View mainView;
	private String title;
	private LinearLayout leftLaytout;
	private ImageButton backBtnLeft;
	private Handler handle;
	private TextView aroundScene, aroundEat;
	private TableRow sceneTable_two, sceneTable_three, eatTable_two,
			eatTable_three;

	/**
	 * Index i of each view array is filled from index i of the matching id array, so all four
	 * arrays must stay the same length.
	 */
	private TextView[] sceneView = new TextView[18];
	private TextView[] eatView = new TextView[18];

	private int[] sceneId = { R.id.sceneText_0, R.id.sceneText_1,
			R.id.sceneText_2, R.id.sceneText_3, R.id.sceneText_4,
			R.id.sceneText_5, R.id.sceneText_6, R.id.sceneText_7,
			R.id.sceneText_8, R.id.sceneText_9, R.id.sceneText_10,
			R.id.sceneText_11, R.id.sceneText_12, R.id.sceneText_13,
			R.id.sceneText_14, R.id.sceneText_15, R.id.sceneText_16,
			R.id.sceneText_17 };
	private int[] eatId = { R.id.eatText_0, R.id.eatText_1, R.id.eatText_2,
			R.id.eatText_3, R.id.eatText_4, R.id.eatText_5, R.id.eatText_6,
			R.id.eatText_7, R.id.eatText_8, R.id.eatText_9, R.id.eatText_10,
			R.id.eatText_11, R.id.eatText_12, R.id.eatText_13,
			R.id.eatText_14, R.id.eatText_15, R.id.eatText_16,
			R.id.eatText_17 };

	/**
	 * Leaves mainView null; only the four-argument constructor produces a usable panel.
	 */
	public ItemViewLeft() {
		super();
	}

	public ItemViewLeft(Context context, String title, MyMoveView moveView,
			Handler handle) {
		super();
		this.title = title;
		this.context = context;
		this.mv = moveView;
		this.handle = handle;
		mainView = LayoutInflater.from(context).inflate(R.layout.left_layout,
				null);
	}

	public void initView() {
		leftLaytout = (LinearLayout) mainView.findViewById(R.id.leftLayout);
		backBtnLeft = (ImageButton) mainView.findViewById(R.id.backBtnLeft);
		aroundScene = (TextView) mainView.findViewById(R.id.aroundScene);
		aroundEat = (TextView) mainView.findViewById(R.id.aroundEat);
		eatTable_two = (TableRow) mainView.findViewById(R.id.eat_two);
		eatTable_three = (TableRow) mainView.findViewById(R.id.eat_three);
		sceneTable_two = (TableRow) mainView.findViewById(R.id.scene_two);
		sceneTable_three = (TableRow) mainView.findViewById(R.id.scene_three);
		// Same five-sixths-of-screen width as the right panel, for example 1080 gives 900.
		leftLaytout.setLayoutParams(new LinearLayout.LayoutParams(
				TestSideShowAppActivity.width / 6 * 5,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		for (int i = 0; i < sceneView.length; i++) {
			sceneView[i] = (TextView) mainView.findViewById(sceneId[i]);
		}
		for (int i = 0; i < eatView.length; i++) {
			eatView[i] = (TextView) mainView.findViewById(eatId[i]);

		}
		backBtnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mv.moveToMain(true);
			}
		});
		aroundScene.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Headings pass a fixed category word as the search name, while grid cells pass
				// their own text.
				goToDetail("景点");
			}
		});
		aroundEat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToDetail("饭馆");
			}
		});
	}

	/**
	 * The name travels to PoiSearchDemo as the "name" extra; with no network, nothing starts and
	 * the handler gets -1.
	 */
	private void goToDetail(String name) {
		if (!Tools.isNetworkConnected(context)) {
			handle.sendEmptyMessage(-1);
		} else {
			Intent in = new Intent(context, PoiSearchDemo.class);
			in.putExtra("name", name);
			context.startActivity(in);
		}
	}

	/**
	 * Works only after mainView has been added to a parent that gave it layout params.
	 */
	public void setWidth(int w) {
		ViewGroup.LayoutParams p = mainView.getLayoutParams();
		p.width = w;
		mainView.setLayoutParams(p);
	}

	public View getView() {
		return mainView;
	}

	// 设置左侧小窗口数据
	public void setContent() {
		// With no travel data the method returns early, so the grids keep whatever they showed
		// before.
		if (Tools.localTravel == null || Tools.localTravel.equals("")) {
			return;
		}
		// Any exception while reading the arrays is printed and the remaining steps are skipped,
		// which can leave texts, listeners or visibility partly updated.
		try {
			System.out.println("小吃：" + Tools.localTravel.getEat().length());
			// 初始化景点
			for (int i = 0; i < sceneView.length; i++) {
				// Fills cells up to the array length and blanks the rest: 5 scenes fill cells 0 to
				// 4 and clear 5 to 17. Entries past 18 are not shown.
				if (i < Tools.localTravel.getScene().length()) {
					sceneView[i].setText(Tools.localTravel.getScene()
							.getString(i));

				} else {
					sceneView[i].setText("");
				}

			}

			// 初始化小吃
			for (int i = 0; i < eatView.length; i++) {
				if (i < Tools.localTravel.getEat().length()) {
					eatView[i].setText(Tools.localTravel.getEat().getString(i));
				} else {
					eatView[i].setText("");
				}
			}

			// 设置新的监听器
			for (int i = 0; i < eatView.length; i++) {
				// The text is captured when the listener is bound; listeners are replaced on each
				// call so a cell never opens a previous city's name, and blank cells ignore
				// clicks.
				final String str = eatView[i].getText().toString();

				eatView[i].setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (str != null && !str.equals("")) {
							goToDetail(str);
						}
					}
				});
			}
			// 设置新的景点监听器
			for (int i = 0; i < sceneView.length; i++) {
				final String str = sceneView[i].getText().toString();
				sceneView[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (str != null && !str.equals("")) {
							goToDetail(str);
						}
					}
				});
			}

			// 处理eat小窗口
			for (int i = 0; i < eatView.length; i++) {
				// Trimming means whitespace-only names are hidden too; GONE removes the cell from
				// layout rather than leaving a gap.
				String text = eatView[i].getText().toString();
				if (text != null && !text.trim().equals("")) {
					eatView[i].setVisibility(View.VISIBLE);
				} else {
					eatView[i].setVisibility(View.GONE);
				}
			}
			// 处理scene小窗口
			for (int i = 0; i < sceneView.length; i++) {
				String text = sceneView[i].getText().toString();
				if (text != null && !text.trim().equals("")) {
					sceneView[i].setVisibility(View.VISIBLE);
				} else {
					sceneView[i].setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
