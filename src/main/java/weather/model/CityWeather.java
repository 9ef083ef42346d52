/*
 * Holds a city name, weather text and an int image id; the only constructor takes all three, and
 * each can later be replaced through its setter without checks.
 */
package weather.model;

public class CityWeather {

	private String cityName;
	private String weather;
	private int imageId;

	public CityWeather(String cityName, String weather, int imageId) {
		this.cityName = cityName;
		this.weather = weather;
		this.imageId = imageId;
	}

	public int getImageId() {
		return imageId;
	}
	
	public void setImageId(int imageId) {
		this.imageId = imageId;
	}
	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
