/*
 * Holds type_wai, showName and a list of OneDayJourney entries, all null until set; getter and
 * setter share the list by reference, so changes made through either reach the same list.
 */
package weather.model;

import java.util.ArrayList;

/**
 * 类名:Journey 类功能：日程摘要实体类
 * 
 * */
public class Journey {
	private String type_wai;
	private String showName;
	private ArrayList<OneDayJourney> oneDayList;

	

	public String getType_wai() {
		return type_wai;
	}

	public void setType_wai(String type_wai) {
		this.type_wai = type_wai;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public ArrayList<OneDayJourney> getOneDayList() {
		return oneDayList;
	}

	public void setOneDayList(ArrayList<OneDayJourney> oneDayList) {
		this.oneDayList = oneDayList;
	}
}
