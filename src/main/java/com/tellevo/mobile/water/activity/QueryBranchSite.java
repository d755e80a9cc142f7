/*
 * Lists branch sites, either nearby or all, and shows them on a map. onCreate builds the views and
 * the nearby/all choice dialog, then calls querySites, which starts BranchSiteLoader on a thread.
 * The loader reports through handleSiteResult into parseSites, which turns the reply into row maps
 * and posts BranchSiteHolder with them. applyChoice sets the scope that the next query shows in
 * choiceText. The map link gathers each listed site that has a position into Coordinate objects
 * and opens TellevoBaiDuMap.
 */
package com.tellevo.mobile.water.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;
import com.tellevo.mobile.water.entity.Coordinate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.BranchSiteAdapter;
import unnamed.BranchSiteDialogClickListener;
import unnamed.BranchSiteHolder;
import unnamed.BranchSiteLoader;
import unnamed.BranchSiteMapClickListener;
import unnamed.BranchSiteViewClickListener;
import unnamed.ErrorLogger;
import unnamed.LoadingDialog;

/**
 * Branch sites: the branch sites of the city; a site opens on the map.
 */
public class QueryBranchSite extends BaseNormalActivity {

	private ScrollView scrollView;
	private ListView siteListView;
	private TextView choiceText;
	private TextView mapText;
	private BranchSiteAdapter siteAdapter;
	private Dialog choiceDialog;
	private LoadingDialog loadingDialog;

	/**
	 * true--附近网点 false--全部网点
	 */
	private boolean nearby = true;

	/**
	 * Shared listeners: one for the two links on the page and one for the two options in the
	 * choice dialog.
	 */
	private View.OnClickListener viewClickListener = new BranchSiteViewClickListener(this);
	private View.OnClickListener dialogClickListener = new BranchSiteDialogClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.query_branch_site, "网点查询");
		initViews();
		// The first query shows the loading dialog.
		querySites(true);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.branch_scrollView);
		siteListView = (ListView) findViewById(R.id.branch_listView_site);
		choiceText = (TextView) findViewById(R.id.branch_textView_choice);
		mapText = (TextView) findViewById(R.id.branch_textView_map);

		siteAdapter = new BranchSiteAdapter(this);
		siteListView.setAdapter(siteAdapter);
		siteListView.setOnItemClickListener(new BranchSiteMapClickListener(this));
		choiceText.setOnClickListener(viewClickListener);
		mapText.setOnClickListener(viewClickListener);

		// Built once and reused; only onViewClick shows it.
		choiceDialog = new Dialog(this, R.style.dialog);
		choiceDialog.setContentView(R.layout.query_branch_site_choice);
		choiceDialog.findViewById(R.id.branch_textView_nearby).setOnClickListener(dialogClickListener);
		choiceDialog.findViewById(R.id.branch_textView_all).setOnClickListener(dialogClickListener);
	}

	/**
	 * 查询网点
	 * @param showLoading 是否显示加载框
	 */
	private void querySites(Boolean showLoading) {
		// showLoading is a boxed Boolean that is unboxed below, so it must not be null; without a
		// network nothing is queried and the label is left as it was.
		if (AppSettings.networkAvailable) {
			// The label is set before the load, so it shows the scope being queried even if the
			// load fails.
			choiceText.setText(nearby ? "附近网点" : "全部网点");
			if (showLoading) {
				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog(this, R.style.dialog);
				}
				loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
				loadingDialog.show();
			}
			new Thread(new BranchSiteLoader(this)).start();
		} else {
			showNoNetwork();
		}
	}

	/**
	 * 解析网点
	 * @param returnValue
	 */
	private void parseSites(String returnValue) {
		// data starts empty, so a null, empty or unparsable reply still posts a list, empty or
		// partly filled, to BranchSiteHolder.
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		if (returnValue != null) {
			if (returnValue.length() > 0) {
				try {
					JSONArray jArray = new JSONArray(returnValue);
					int len = jArray.length();
					for (int i = 0; i < len; i++) {
						JSONObject jObject = jArray.getJSONObject(i);
						Map<String, Object> item = new HashMap<String, Object>();
						item.put("NAME", jObject.getString("mc"));
						item.put("TEL", jObject.getString("tel"));
						item.put("ADDRESS", jObject.getString("dz"));
						// The coordinates are stored as Double, and onViewClick casts them back;
						// the setters below use mapy as latitude and mapx as longitude.
						item.put("MAPX", jObject.getDouble("mapx"));
						item.put("MAPY", jObject.getDouble("mapy"));
						data.add(item);
					}
				} catch (Exception ex) {
					// A bad row stops the loop; rows parsed before it are kept.
					ErrorLogger.logError("QueryBranchSite", "resultAction", ex.toString());
				}
			}
		} else {
			// Null means the request failed: the data error is shown and the empty list is still
			// posted.
			showDataError();
		}
		handler.post(new BranchSiteHolder(this, data));
	}

	/**
	 * 点击: 选择网点范围, 或在地图上查看全部网点
	 */
	private void onViewClick(View view) {
		if (view.getId() == R.id.branch_textView_choice) {
			choiceDialog.show();
		} else if (view.getId() == R.id.branch_textView_map) {
			List<Coordinate> coordinates = new ArrayList<Coordinate>();
			// Reads the rows back from the adapter, so the map gets exactly the sites that are
			// listed.
			for (Map<String, Object> map : (List<Map<String, Object>>) siteAdapter.getData()) {
				// A site at (0, 0) is treated as having no position and left off the map; a site
				// at (0, 116.4) still counts.
				if ((Double) map.get("MAPY") == 0 && (Double) map.get("MAPX") == 0) {
					continue;
				}
				Coordinate coordinate = new Coordinate();
				coordinate.setDz(map.get("ADDRESS").toString());
				coordinate.setLat((Double) map.get("MAPY"));
				coordinate.setLng((Double) map.get("MAPX"));
				coordinate.setMc(map.get("NAME").toString());
				coordinate.setTel(map.get("TEL").toString());
				coordinate.setMyLo(false);
				coordinates.add(coordinate);
			}
			// If no site has a position, a toast is shown instead of opening an empty map.
			if (coordinates.size() == 0) {
				showToastResource(R.string.notshowMap);
				return;
			}
			Intent intent = new Intent(this, TellevoBaiDuMap.class);
			// The list is an ArrayList, so it travels as Serializable; Coordinate has to be
			// serializable for the extra to be written.
			intent.putExtra("LIST", (Serializable) coordinates);
			startActivity(intent);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Static accessors for the listener and loader classes; they expose the live private fields
	 * and steps.
	 */
	public static Dialog getChoiceDialog(QueryBranchSite site) {
		return site.choiceDialog;
	}

	public static void applyChoice(QueryBranchSite site, boolean nearby) {
		site.nearby = nearby;
	}

	public static void querySites(QueryBranchSite site, Boolean showLoading) {
		site.querySites(showLoading);
	}

	public static void handleSiteResult(QueryBranchSite site, String returnValue) {
		site.parseSites(returnValue);
	}

	public static BranchSiteAdapter getSiteAdapter(QueryBranchSite site) {
		return site.siteAdapter;
	}

	public static ListView getSiteListView(QueryBranchSite site) {
		return site.siteListView;
	}

	public static LoadingDialog getLoadingDialog(QueryBranchSite site) {
		return site.loadingDialog;
	}

	public static ScrollView getScrollView(QueryBranchSite site) {
		return site.scrollView;
	}

	public static void handleClick(QueryBranchSite site, View view) {
		site.onViewClick(view);
	}
}
