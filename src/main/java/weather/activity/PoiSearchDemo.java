/*
 * Runs a Baidu POI search for the "name" extra inside the city of Tools.localWeather. The activity
 * is its own result listener, so onGetPoiResult receives the answer and rebuilds the list with one
 * text view per POI, name above address. The search object lives as long as the activity and is
 * released in onDestroy.
 */
package weather.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dramefen.weather.R;

import weather.tools.Tools;

/**
 * 周边搜索：在当前城市里搜索"name"（景点、饭馆或地名），列出结果的名称和地址
 */
public class PoiSearchDemo extends Activity implements OnGetPoiSearchResultListener {
	private PoiSearch mPoiSearch;
	private LinearLayout resultList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poisearch);
		// Requires Tools.localWeather to be loaded before this screen starts; the city comes from
		// there, not from the intent.
		String city = Tools.localWeather.getCurrentCity();
		String key = getIntent().getStringExtra("name");
		((TextView) findViewById(R.id.city)).setText(city);
		((TextView) findViewById(R.id.searchkey)).setText(key);
		resultList = (LinearLayout) findViewById(R.id.map_next_data);
		mPoiSearch = PoiSearch.newInstance();
		// The listener is registered before searchInCity so the result has somewhere to go.
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(key));
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// Clears earlier rows so a repeated callback replaces the list instead of appending to it.
		resultList.removeAllViews();
		// A null result and a result without a POI list are both shown as the single not-found
		// line.
		if (result == null || result.getAllPoi() == null) {
			addText("未找到相关结果");
			return;
		}
		for (PoiInfo info : result.getAllPoi()) {
			addText(info.name + "\n" + info.address);
		}
	}

	private void addText(String text) {
		TextView view = new TextView(this);
		view.setText(text);
		view.setPadding(20, 15, 20, 15);
		resultList.addView(view);
	}

	@Override
	protected void onDestroy() {
		// Releases the search object before the activity itself is torn down.
		mPoiSearch.destroy();
		super.onDestroy();
	}
}
