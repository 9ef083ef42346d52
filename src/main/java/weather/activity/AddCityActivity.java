/*
 * Lets the user pick a city by typing into an autocomplete list filled from the city string array,
 * or by tapping one of four hot-city labels. A pick sets Tools.isAddCity and returns the chosen
 * text. Both the back button and system back go through the same back() helper and also report
 * RESULT_OK. So the caller tells a real choice from a cancel by the flag or the text, not by the
 * result code.
 */
package weather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.dramefen.weather.R;

import weather.tools.Tools;

/**
 * 添加城市：从城市列表（"城市(省份)-拼音"）或热门城市中选择，结果放在"result"里返回；
 * 返回键返回"aa"
 */
public class AddCityActivity extends Activity {
	/**
	 * View ids of the four hot-city labels; onCreate gives each its own click listener.
	 */
	private int[] hotId = { R.id.city_1, R.id.city_2, R.id.city_3, R.id.city_4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_city);
		AutoCompleteTextView cityList = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		cityList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.city)));
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Set before back() so the flag is already true when the caller receives the
				// result; the two back paths leave it untouched.
				Tools.isAddCity = true;
				// getItemAtPosition returns the whole list entry that was tapped, not the partial
				// text typed so far.
				back(parent.getItemAtPosition(position).toString());
			}
		});
		for (int i = 0; i < hotId.length; i++) {
			// Final so the anonymous listener can read this label's own text.
			final TextView hotCity = (TextView) findViewById(hotId[i]);
			hotCity.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Tools.isAddCity = true;
					back(hotCity.getText().toString());
				}
			});
		}
		findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back("aa");
			}
		});
	}

	@Override
	public void onBackPressed() {
		back("aa");
	}

	/**
	 * Each of the four exits shown here ends in this method with RESULT_OK.
	 */
	private void back(String result) {
		setResult(RESULT_OK, new Intent().putExtra("result", result));
		finish();
	}
}
