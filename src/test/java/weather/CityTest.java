package weather;

import static org.junit.Assert.assertEquals;

import com.dramefen.weather.R;

import java.util.Arrays;

import org.junit.Test;

import weather.slideList.TestSideShowAppActivity;
import weather.tools.Tools;

/** Job 2, adding a city; job 4, pull to refresh; job 9, the right panel; and the city storage. */
public class CityTest extends AppTest {
	@Test
	public void addsCitiesFromTheListAndShowsTheLast() throws Exception {
		TestSideShowAppActivity main = mainWith("广州", "杭州");
		assertEquals(Arrays.asList("广州-广东", "杭州-浙江"), Tools.getCity_Share(app));
		assertEquals("杭州", text(main, R.id.city));
		System.out.println(Launch.text(main.getWindow().getDecorView()));
	}
}
