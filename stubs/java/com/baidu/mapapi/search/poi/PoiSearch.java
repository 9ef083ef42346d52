package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Stand-in for the Baidu POI search, which no registry serves. It searches the backend
 * stand-in's data of the city: 景点 lists its sights, 饭馆 its foods, any other keyword the
 * sights and foods whose name holds it. The result goes to the listener before searchInCity
 * returns.
 */
public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		List<String[]> places = new ArrayList<String[]>();
		if (!option.keyword.equals("饭馆")) {
			places.addAll(BackendServer.places(option.city, "scene"));
		}
		if (!option.keyword.equals("景点")) {
			places.addAll(BackendServer.places(option.city, "eat"));
		}
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (String[] place : places) {
			if (option.keyword.equals("景点") || option.keyword.equals("饭馆")
					|| place[0].contains(option.keyword)) {
				PoiInfo info = new PoiInfo();
				info.name = place[0];
				info.address = place[1];
				found.add(info);
			}
		}
		listener.onGetPoiResult(new PoiResult(found.isEmpty() ? null : found));
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
