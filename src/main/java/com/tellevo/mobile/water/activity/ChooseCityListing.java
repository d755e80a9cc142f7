/*
 * Lists the cities from AppSettings.cityList by name and hands taps to CityItemClickListener,
 * which reads the rows back through getCityList.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;
import com.tellevo.mobile.water.entity.CityListing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppSettings;
import unnamed.CityItemClickListener;

/**
 * 选择城市，城市来自 systemConfig.properties 的 cityList
 */
public class ChooseCityListing extends BaseNormalActivity {

	private ListView cityListView;
	/**
	 * A raw list of maps holding CITYID and CITYNAME; the adapter shows only CITYNAME, and the id
	 * stays in the same row for the click listener.
	 */
	private List cityList = new ArrayList();

	// 供回调类访问成员的静态方法
	public static List getCityList(ChooseCityListing listing) {
		return listing.cityList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.choose_city_listing, "选择城市");

		for (Object item : AppSettings.cityList) {
			// Every entry of AppSettings.cityList must be a CityListing, or this cast throws and
			// the screen fails to open.
			CityListing city = (CityListing) item;
			Map map = new HashMap();
			map.put("CITYID", city.getCityID());
			map.put("CITYNAME", city.getCityName());
			cityList.add(map);
		}

		cityListView = (ListView) findViewById(R.id.choose_city_listview);
		cityListView.setAdapter(new SimpleAdapter(this, cityList, android.R.layout.simple_list_item_1,
				new String[] { "CITYNAME" }, new int[] { android.R.id.text1 }));
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
	}
}
