/*
 * Holds one weather snapshot as a flat set of String properties, each read and written through its
 * own getter and setter with no logic in between. The fields form a few status values, a block of
 * index groups (clothse, car wash, travel, ls, fs, ray, ys) split into title, zs, tipt and des
 * parts, five numbered forecast days with date, two picture URLs, weather, wind and a high/low
 * temperature pair, and some stand-alone values such as sunrise, sunset, refresh time and version
 * fields. Nothing is computed, checked or converted: every value stays the text it was set to, and
 * a field never set reads back as null. No field is guarded against concurrent use, so an instance
 * shared between threads needs outside coordination.
 */
package weather.model;

/**
 * Plain mutable holder: no constructor is declared, so the default one is the only way in and
 * every field starts null, to be filled one setter at a time in any order.
 */
public class Weather {

	/**
	 * error and status are kept as text; the class never compares or interprets them, so any
	 * decision based on their values belongs to the caller.
	 */
	private String error;
	private String status;
	/**
	 * date is separate from the per-day weather_dayN_date fields below, and no method keeps them
	 * in step.
	 */
	private String date;
	private String currentCity;
	/**
	 * pm25 is a String, not a number, so arithmetic or comparisons need the caller to parse it and
	 * handle null or non-numeric text.
	 */
	private String pm25;
	/**
	 * The clothse group starts the four-part pattern of title, zs, tipt and des that the car wash,
	 * travel, ls and fs groups repeat; each part is set on its own, so a group can be partly
	 * filled and read back with some parts null.
	 */
	private String clothse_title;
	private String clothse_zs;
	private String clothse_tipt;
	private String clothse_des;
	private String carWash_title;// 洗车指数title
	private String carWash_zs;// 洗车指数
	private String carWash_tipt;// 洗车指数tipt
	private String carWash_des;// 洗车指数des
	/**
	 * A travel title stored without the matching zs, tipt or des is kept as is; nothing ties the
	 * parts of a group together.
	 */
	private String travel_title;// 旅游指数title
	private String travel_zs;// 旅游指数
	private String travel_tipt;// 旅游指数tipt
	private String travel_des;// 旅游指数des
	private String ls_title;// 晾晒指数title
	private String ls_zs;// 晾晒指数
	private String ls_tipt;// 晾晒指数tipt
	private String ls_des;// 晾晒指数des
	private String fs_title;// 烫发指数title
	private String fs_zs;// 烫发指数
	private String fs_tipt;// 烫发指数tipt
	private String fs_des;// 烫发指数des
	/**
	 * The ray group has only title and zs parts, and the ys group only des and tipt, so code that
	 * walks the groups uniformly must allow for fewer parts here.
	 */
	private String ray_title;// 紫外线强度title
	private String ray_zs;// 紫外线强度
	private String ys_des;// 运动指数des
	private String ys_tipt;// 运动指数tipt

	/**
	 * Each forecast day N from 0 to 4 has the same five fields: date, day and night picture URLs,
	 * weather and wind; the index is part of each name, so adding a sixth day means new fields and
	 * accessors rather than a longer list.
	 */
	private String weather_day0_date;// 第一天 数据
	/**
	 * Picture URLs are kept as plain strings; nothing here checks that they form valid URLs or
	 * loads them.
	 */
	private String weather_day0_dayPicUrl;
	private String weather_day0_nightPicUrl;
	private String weather_day0_weather;
	private String weather_day0_wind;

	/**
	 * Day 1 uses exactly the day 0 layout; only the index in the names differs, so a change to one
	 * day's fields must be repeated for all five.
	 */
	private String weather_day1_date;// 第二天 数据
	private String weather_day1_dayPicUrl;
	private String weather_day1_nightPicUrl;
	private String weather_day1_weather;
	private String weather_day1_wind;

	private String weather_day2_date;// 第三天 数据
	private String weather_day2_dayPicUrl;
	private String weather_day2_nightPicUrl;
	private String weather_day2_weather;
	private String weather_day2_wind;

	private String weather_day3_date;// 第四天 数据
	private String weather_day3_dayPicUrl;
	private String weather_day3_nightPicUrl;
	private String weather_day3_weather;
	private String weather_day3_wind;

	/**
	 * Day 4 is the last slot; there is no field for any later day, so data for a sixth day has
	 * nowhere to go.
	 */
	private String weather_day4_date;// 第五天 数据
	private String weather_day4_dayPicUrl;
	private String weather_day4_nightPicUrl;
	private String weather_day4_weather;
	private String weather_day4_wind;
	// 最高与最低温度

	private String weather_day0_temp_h;
	/**
	 * Each low temperature pairs with the high above it for the same day index; both are Strings,
	 * and nothing enforces that the high is not below the low or that both are set.
	 */
	private String weather_day0_temp_l;

	private String weather_day1_temp_h;
	private String weather_day1_temp_l;

	private String weather_day2_temp_h;
	private String weather_day2_temp_l;

	private String weather_day3_temp_h;
	private String weather_day3_temp_l;

	private String weather_day4_temp_h;
	private String weather_day4_temp_l;

	/**
	 * pmDesc is stored apart from pm25, and setting one never updates the other.
	 */
	private String pmDesc;
	/**
	 * temper is separate from the per-day high and low values; no method derives it from them or
	 * checks it against them.
	 */
	private String temper;
	/**
	 * sunRaise and sunSet are kept as text, so any time comparison needs the caller to parse them
	 * first.
	 */
	private String sunRaise;
	private String sunSet;
	/**
	 * refushTime is only stored; the class does not stamp it when other fields change, so it holds
	 * whatever the last setter call gave it.
	 */
	private String refushTime;

	/**
	 * version_v and version_down live on the same object as the weather data, so they are read and
	 * written through a Weather instance rather than a separate type.
	 */
	private String version_v;
	private String version_down;

	/**
	 * Every accessor below is a direct field read or write with no validation; passing null to a
	 * setter stores null, and a later getter returns it unchanged.
	 */
	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCurrentCity() {
		return currentCity;
	}

	public void setCurrentCity(String currentCity) {
		this.currentCity = currentCity;
	}

	public String getPm25() {
		return pm25;
	}

	public void setPm25(String pm25) {
		this.pm25 = pm25;
	}

	public String getClothse_title() {
		return clothse_title;
	}

	public void setClothse_title(String clothse_title) {
		this.clothse_title = clothse_title;
	}

	public String getClothse_zs() {
		return clothse_zs;
	}

	public void setClothse_zs(String clothse_zs) {
		this.clothse_zs = clothse_zs;
	}

	public String getClothse_tipt() {
		return clothse_tipt;
	}

	public void setClothse_tipt(String clothse_tipt) {
		this.clothse_tipt = clothse_tipt;
	}

	public String getClothse_des() {
		return clothse_des;
	}

	public void setClothse_des(String clothse_des) {
		this.clothse_des = clothse_des;
	}

	public String getCarWash_title() {
		return carWash_title;
	}

	public void setCarWash_title(String carWash_title) {
		this.carWash_title = carWash_title;
	}

	public String getCarWash_zs() {
		return carWash_zs;
	}

	public void setCarWash_zs(String carWash_zs) {
		this.carWash_zs = carWash_zs;
	}

	public String getCarWash_tipt() {
		return carWash_tipt;
	}

	public void setCarWash_tipt(String carWash_tipt) {
		this.carWash_tipt = carWash_tipt;
	}

	public String getCarWash_des() {
		return carWash_des;
	}

	public void setCarWash_des(String carWash_des) {
		this.carWash_des = carWash_des;
	}

	public String getTravel_title() {
		return travel_title;
	}

	public void setTravel_title(String travel_title) {
		this.travel_title = travel_title;
	}

	public String getTravel_zs() {
		return travel_zs;
	}

	public void setTravel_zs(String travel_zs) {
		this.travel_zs = travel_zs;
	}

	public String getTravel_tipt() {
		return travel_tipt;
	}

	public void setTravel_tipt(String travel_tipt) {
		this.travel_tipt = travel_tipt;
	}

	public String getTravel_des() {
		return travel_des;
	}

	public void setTravel_des(String travel_des) {
		this.travel_des = travel_des;
	}

	public String getLs_title() {
		return ls_title;
	}

	public void setLs_title(String ls_title) {
		this.ls_title = ls_title;
	}

	public String getLs_zs() {
		return ls_zs;
	}

	public void setLs_zs(String ls_zs) {
		this.ls_zs = ls_zs;
	}

	public String getLs_des() {
		return ls_des;
	}

	public void setLs_des(String ls_des) {
		this.ls_des = ls_des;
	}

	public String getFs_title() {
		return fs_title;
	}

	public void setFs_title(String fs_title) {
		this.fs_title = fs_title;
	}

	public String getFs_zs() {
		return fs_zs;
	}

	public void setFs_zs(String fs_zs) {
		this.fs_zs = fs_zs;
	}

	public String getFs_des() {
		return fs_des;
	}

	public void setFs_des(String fs_des) {
		this.fs_des = fs_des;
	}

	public String getRay_title() {
		return ray_title;
	}

	public void setRay_title(String ray_title) {
		this.ray_title = ray_title;
	}

	public String getRay_zs() {
		return ray_zs;
	}

	public void setRay_zs(String ray_zs) {
		this.ray_zs = ray_zs;
	}

	public String getYs_des() {
		return ys_des;
	}

	public void setYs_des(String ys_des) {
		this.ys_des = ys_des;
	}

	/**
	 * Day accessors come in blocks of five per index, in field order: date, day picture, night
	 * picture, weather, wind, for days 0 through 4.
	 */
	public String getWeather_day0_date() {
		return weather_day0_date;
	}

	public void setWeather_day0_date(String weather_day0_date) {
		this.weather_day0_date = weather_day0_date;
	}

	public String getWeather_day0_dayPicUrl() {
		return weather_day0_dayPicUrl;
	}

	public void setWeather_day0_dayPicUrl(String weather_day0_dayPicUrl) {
		this.weather_day0_dayPicUrl = weather_day0_dayPicUrl;
	}

	public String getWeather_day0_nightPicUrl() {
		return weather_day0_nightPicUrl;
	}

	public void setWeather_day0_nightPicUrl(String weather_day0_nightPicUrl) {
		this.weather_day0_nightPicUrl = weather_day0_nightPicUrl;
	}

	public String getWeather_day0_weather() {
		return weather_day0_weather;
	}

	public void setWeather_day0_weather(String weather_day0_weather) {
		this.weather_day0_weather = weather_day0_weather;
	}

	public String getWeather_day0_wind() {
		return weather_day0_wind;
	}

	public void setWeather_day0_wind(String weather_day0_wind) {
		this.weather_day0_wind = weather_day0_wind;
	}

	public String getWeather_day1_date() {
		return weather_day1_date;
	}

	public void setWeather_day1_date(String weather_day1_date) {
		this.weather_day1_date = weather_day1_date;
	}

	public String getWeather_day1_dayPicUrl() {
		return weather_day1_dayPicUrl;
	}

	public void setWeather_day1_dayPicUrl(String weather_day1_dayPicUrl) {
		this.weather_day1_dayPicUrl = weather_day1_dayPicUrl;
	}

	public String getWeather_day1_nightPicUrl() {
		return weather_day1_nightPicUrl;
	}

	public void setWeather_day1_nightPicUrl(String weather_day1_nightPicUrl) {
		this.weather_day1_nightPicUrl = weather_day1_nightPicUrl;
	}

	public String getWeather_day1_weather() {
		return weather_day1_weather;
	}

	public void setWeather_day1_weather(String weather_day1_weather) {
		this.weather_day1_weather = weather_day1_weather;
	}

	public String getWeather_day1_wind() {
		return weather_day1_wind;
	}

	public void setWeather_day1_wind(String weather_day1_wind) {
		this.weather_day1_wind = weather_day1_wind;
	}

	public String getWeather_day2_date() {
		return weather_day2_date;
	}

	public void setWeather_day2_date(String weather_day2_date) {
		this.weather_day2_date = weather_day2_date;
	}

	public String getWeather_day2_dayPicUrl() {
		return weather_day2_dayPicUrl;
	}

	public void setWeather_day2_dayPicUrl(String weather_day2_dayPicUrl) {
		this.weather_day2_dayPicUrl = weather_day2_dayPicUrl;
	}

	public String getWeather_day2_nightPicUrl() {
		return weather_day2_nightPicUrl;
	}

	public void setWeather_day2_nightPicUrl(String weather_day2_nightPicUrl) {
		this.weather_day2_nightPicUrl = weather_day2_nightPicUrl;
	}

	public String getWeather_day2_weather() {
		return weather_day2_weather;
	}

	public void setWeather_day2_weather(String weather_day2_weather) {
		this.weather_day2_weather = weather_day2_weather;
	}

	public String getWeather_day2_wind() {
		return weather_day2_wind;
	}

	public void setWeather_day2_wind(String weather_day2_wind) {
		this.weather_day2_wind = weather_day2_wind;
	}

	public String getWeather_day3_date() {
		return weather_day3_date;
	}

	public void setWeather_day3_date(String weather_day3_date) {
		this.weather_day3_date = weather_day3_date;
	}

	public String getWeather_day3_dayPicUrl() {
		return weather_day3_dayPicUrl;
	}

	public void setWeather_day3_dayPicUrl(String weather_day3_dayPicUrl) {
		this.weather_day3_dayPicUrl = weather_day3_dayPicUrl;
	}

	public String getWeather_day3_nightPicUrl() {
		return weather_day3_nightPicUrl;
	}

	public void setWeather_day3_nightPicUrl(String weather_day3_nightPicUrl) {
		this.weather_day3_nightPicUrl = weather_day3_nightPicUrl;
	}

	public String getWeather_day3_weather() {
		return weather_day3_weather;
	}

	public void setWeather_day3_weather(String weather_day3_weather) {
		this.weather_day3_weather = weather_day3_weather;
	}

	public String getWeather_day3_wind() {
		return weather_day3_wind;
	}

	public void setWeather_day3_wind(String weather_day3_wind) {
		this.weather_day3_wind = weather_day3_wind;
	}

	public String getWeather_day4_date() {
		return weather_day4_date;
	}

	public void setWeather_day4_date(String weather_day4_date) {
		this.weather_day4_date = weather_day4_date;
	}

	public String getWeather_day4_dayPicUrl() {
		return weather_day4_dayPicUrl;
	}

	public void setWeather_day4_dayPicUrl(String weather_day4_dayPicUrl) {
		this.weather_day4_dayPicUrl = weather_day4_dayPicUrl;
	}

	public String getWeather_day4_nightPicUrl() {
		return weather_day4_nightPicUrl;
	}

	public void setWeather_day4_nightPicUrl(String weather_day4_nightPicUrl) {
		this.weather_day4_nightPicUrl = weather_day4_nightPicUrl;
	}

	public String getWeather_day4_weather() {
		return weather_day4_weather;
	}

	public void setWeather_day4_weather(String weather_day4_weather) {
		this.weather_day4_weather = weather_day4_weather;
	}

	public String getWeather_day4_wind() {
		return weather_day4_wind;
	}

	public void setWeather_day4_wind(String weather_day4_wind) {
		this.weather_day4_wind = weather_day4_wind;
	}

	/**
	 * The temperature accessors come after all the day blocks, as a high then low pair for each
	 * index 0 through 4.
	 */
	public String getWeather_day0_temp_h() {
		return weather_day0_temp_h;
	}

	public void setWeather_day0_temp_h(String weather_day0_temp_h) {
		this.weather_day0_temp_h = weather_day0_temp_h;
	}

	public String getWeather_day0_temp_l() {
		return weather_day0_temp_l;
	}

	public void setWeather_day0_temp_l(String weather_day0_temp_l) {
		this.weather_day0_temp_l = weather_day0_temp_l;
	}

	public String getWeather_day1_temp_h() {
		return weather_day1_temp_h;
	}

	public void setWeather_day1_temp_h(String weather_day1_temp_h) {
		this.weather_day1_temp_h = weather_day1_temp_h;
	}

	public String getWeather_day1_temp_l() {
		return weather_day1_temp_l;
	}

	public void setWeather_day1_temp_l(String weather_day1_temp_l) {
		this.weather_day1_temp_l = weather_day1_temp_l;
	}

	public String getWeather_day2_temp_h() {
		return weather_day2_temp_h;
	}

	public void setWeather_day2_temp_h(String weather_day2_temp_h) {
		this.weather_day2_temp_h = weather_day2_temp_h;
	}

	public String getWeather_day2_temp_l() {
		return weather_day2_temp_l;
	}

	public void setWeather_day2_temp_l(String weather_day2_temp_l) {
		this.weather_day2_temp_l = weather_day2_temp_l;
	}

	public String getWeather_day3_temp_h() {
		return weather_day3_temp_h;
	}

	public void setWeather_day3_temp_h(String weather_day3_temp_h) {
		this.weather_day3_temp_h = weather_day3_temp_h;
	}

	public String getWeather_day3_temp_l() {
		return weather_day3_temp_l;
	}

	public void setWeather_day3_temp_l(String weather_day3_temp_l) {
		this.weather_day3_temp_l = weather_day3_temp_l;
	}

	public String getWeather_day4_temp_h() {
		return weather_day4_temp_h;
	}

	public void setWeather_day4_temp_h(String weather_day4_temp_h) {
		this.weather_day4_temp_h = weather_day4_temp_h;
	}

	public String getWeather_day4_temp_l() {
		return weather_day4_temp_l;
	}

	public void setWeather_day4_temp_l(String weather_day4_temp_l) {
		this.weather_day4_temp_l = weather_day4_temp_l;
	}

	/**
	 * The ls_tipt, fs_tipt and ys_tipt accessors sit here, apart from the rest of their groups, so
	 * a change to a group's parts has to be made in both places.
	 */
	public String getLs_tipt() {
		return ls_tipt;
	}

	public void setLs_tipt(String ls_tipt) {
		this.ls_tipt = ls_tipt;
	}

	public String getFs_tipt() {
		return fs_tipt;
	}

	public void setFs_tipt(String fs_tipt) {
		this.fs_tipt = fs_tipt;
	}

	public String getYs_tipt() {
		return ys_tipt;
	}

	public void setYs_tipt(String ys_tipt) {
		this.ys_tipt = ys_tipt;
	}

	/**
	 * From here on the accessors cover the stand-alone fields declared after the day temperatures.
	 */
	public String getPmDesc() {
		return pmDesc;
	}

	public void setPmDesc(String pmDesc) {
		this.pmDesc = pmDesc;
	}

	public String getTemper() {
		return temper;
	}

	public void setTemper(String temper) {
		this.temper = temper;
	}

	public String getSunRaise() {
		return sunRaise;
	}

	public void setSunRaise(String sunRaise) {
		this.sunRaise = sunRaise;
	}

	public String getSunSet() {
		return sunSet;
	}

	public void setSunSet(String sunSet) {
		this.sunSet = sunSet;
	}

	public String getRefushTime() {
		return refushTime;
	}

	public void setRefushTime(String refushTime) {
		this.refushTime = refushTime;
	}

	public String getVersion_v() {
		return version_v;
	}

	public void setVersion_v(String version_v) {
		this.version_v = version_v;
	}

	/**
	 * version_down is a single string like the rest; nothing here splits, checks or acts on it.
	 */
	public String getVersion_down() {
		return version_down;
	}

	public void setVersion_down(String version_down) {
		this.version_down = version_down;
	}

}
