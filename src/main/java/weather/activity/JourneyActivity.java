/*
 * Builds the journey screen from Tools.jourList. For each journey it appends a size-18 line of
 * name and type in full-width parentheses, then one size-15 line per day as "day：content". All
 * lines go into the content layout in loop order.
 */
package weather.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramefen.weather.R;

import weather.model.Journey;
import weather.model.OneDayJourney;
import weather.tools.Tools;

/**
 * 行程：列出当前城市的每条行程和它每天的安排
 */
public class JourneyActivity extends Activity {
	private LinearLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.journey_layout);
		content = (LinearLayout) findViewById(R.id.content);
		// Reads whatever getJourney or initContent last stored; the list must not be null when
		// this screen opens.
		for (Journey journey : Tools.jourList) {
			addText(journey.getShowName() + "（" + journey.getType_wai() + "）", 18);
			for (OneDayJourney day : journey.getOneDayList()) {
				addText(day.getDay() + "：" + day.getContent(), 15);
			}
		}
		findViewById(R.id.jourey_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Each call appends at the end, so on-screen order is exactly the order of calls.
	 */
	private void addText(String text, int size) {
		TextView view = new TextView(this);
		view.setText(text);
		view.setTextSize(size);
		view.setPadding(20, 10, 20, 10);
		content.addView(view);
	}
}
