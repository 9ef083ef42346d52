/*
 * Holds the eat and scene arrays as given; Tools.toTravel builds it and saveCityWeather writes
 * both back.
 */
package weather.model;

import org.json.JSONArray;

/**
 * 类名:Travel 类功能：城市的美食和景点列表
 */
public class Travel {
	private JSONArray eat;
	private JSONArray scene;

	public Travel(JSONArray eat, JSONArray scene) {
		this.eat = eat;
		this.scene = scene;
	}

	public JSONArray getEat() {
		return eat;
	}

	public JSONArray getScene() {
		return scene;
	}
}
