/*
 * Shows a two-level product-group browser. loadData fetches the groups on a worker thread, and
 * showGroupData parses the JSON into flat lists of maps for the main groups and the sub groups.
 * The first main group is then marked as selected, and the second list is filled with the sub
 * groups that belong to it. Each map uses the same keys, GROUP_ID, GROUP_NAME, GROUP_NO,
 * GROUP_REMARK and GROUP_CHECK, and the item listeners and adapters read these keys. A row of
 * layouts along the bottom shares one navigation listener.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.ErrorLogger;
import unnamed.GoodsGroupLoader;
import unnamed.GoodsGroupNavListener;
import unnamed.GoodsGroupUpdater;
import unnamed.GroupItemClickListener;
import unnamed.LoadingDialog;
import unnamed.ProductGroupAdapter;
import unnamed.StringUtils;
import unnamed.SubGroupItemClickListener;

public class GoodsGroup extends BaseNormalActivity {
	
	private LoadingDialog loadingDialog;
	private LinearLayout homeLayout, quickWaterLayout, localOrderLayout, serviceLayout, accountLayout;
	private ListView groupListOne, groupListTwo;
	/**
	 * Both lists are rebuilt on each load, and outside code reaches them through the static
	 * getters.
	 */
	private List mainGroups = new ArrayList(), subGroups = new ArrayList();
	private ProductGroupAdapter groupAdapterOne, groupAdapterTwo;
	private View.OnClickListener menuClickListener = new GoodsGroupNavListener(this);	
	/**
	 * The first list's item listener and the second's are separate, so each list handles its own
	 * clicks.
	 */
	private AdapterView.OnItemClickListener groupOneItemListener = new GroupItemClickListener(this), groupTwoItemListener = new SubGroupItemClickListener(this);	
	
	public static ProductGroupAdapter getGroupAdapterOne(GoodsGroup in){
		return in.groupAdapterOne;
	}
	
	/**
	 * Lets the loader thread's posted code call the private parse-and-display method.
	 */
	public static void showGroupData(GoodsGroup in, String result){
		in.showGroupData(result);
	}
	
	public static ProductGroupAdapter getGroupAdapterTwo(GoodsGroup in){
		return in.groupAdapterTwo;
	}
	
	public static ListView getGroupListOne(GoodsGroup in){
		return in.groupListOne;
	}
	
	public static ListView getGroupListTwo(GoodsGroup in){
		return in.groupListTwo;
	}
	
	public static List getMainGroups(GoodsGroup in){
		return in.mainGroups;
	}
	
	public static List getSubGroups(GoodsGroup in){
		return in.subGroups;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        initNormalTitle(R.layout.x_productgroups, (String) getText(R.string.productGroupOne));
		initViews();
	}

	private void initViews() {
		groupListOne = (ListView) findViewById(R.id.x_listView_productGroup_one);
		groupAdapterOne = new ProductGroupAdapter(GoodsGroup.this);
		groupListOne.setAdapter(groupAdapterOne);
		groupListOne.setOnItemClickListener(groupOneItemListener);
		groupListTwo = (ListView) findViewById(R.id.x_listView_productGroup_two);
		groupAdapterTwo = new ProductGroupAdapter(GoodsGroup.this);
		groupListTwo.setAdapter(groupAdapterTwo);
		groupListTwo.setOnItemClickListener(groupTwoItemListener);
		homeLayout = (LinearLayout) findViewById(R.id.x_linearlayout_home);
		quickWaterLayout = (LinearLayout) findViewById(R.id.x_linearlayout_quick_water);
		localOrderLayout = (LinearLayout) findViewById(R.id.x_linearlayout_localtion_order);
		serviceLayout = (LinearLayout) findViewById(R.id.x_linearlayout_service);
		accountLayout = (LinearLayout) findViewById(R.id.x_linearlayout_account);
		homeLayout.setOnClickListener(menuClickListener);
		quickWaterLayout.setOnClickListener(menuClickListener);
		localOrderLayout.setOnClickListener(menuClickListener);
		serviceLayout.setOnClickListener(menuClickListener);
		accountLayout.setOnClickListener(menuClickListener);
		// The data load starts at the end of view setup, so the adapters exist before any result
		// arrives.
		loadData();
	}
	
	/**
	 * The load runs on a worker thread, and its result is passed to showGroupData on the UI thread.
	 */
	private void loadData() {
		if (!AppSettings.networkAvailable) {
			showNoNetwork();
		} else {
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this, R.style.dialog);
			}
			loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			loadingDialog.show();
			new Thread(new GoodsGroupLoader(this)).start();
		}
	}
	
	/**
	 * Rebuilds both lists from the server JSON. A null result or a parse error shows a data error.
	 * An empty string leaves both lists empty, and the dialog is still closed and the update still
	 * applied.
	 */
	private void showGroupData(String stringResultSet) {
		Map group;
		// The old rows are cleared first, so a reload never adds to earlier results.
		mainGroups.clear();
		subGroups.clear();
		groupAdapterTwo.getItems().clear();
		// A null result still falls through to close the dialog and run the updater below, with
		// empty lists.
		if (stringResultSet == null) {
			showDataError();
		} else {
			if (stringResultSet.length() > 0) {
				try {
					JSONObject jsonObject = new JSONObject(stringResultSet);
					if(jsonObject != null){
						// getString throws when the key is missing, so a reply without brandJson
						// or typeJson goes to the catch block.
						String brandJson = jsonObject.getString("brandJson");
						if(StringUtils.isValidString(brandJson)){
							// A synthetic main group for brands, with GROUP_ID 0 and an empty
							// GROUP_NO. It is added before the type groups, so when brands exist
							// it becomes the first entry and is selected by default.
							group = new HashMap();
							group.put("GROUP_ID", 0);
							group.put("GROUP_NAME", getText(R.string.brand).toString());
							group.put("GROUP_NO", "");
							group.put("GROUP_REMARK", "");
							group.put("GROUP_CHECK", false);
							mainGroups.add(group);
							JSONArray jsonArray = new JSONArray(brandJson);
							int rows = jsonArray.length();
							for (int i = 0; i < rows; i++) {
								JSONObject jsonResult = jsonArray.getJSONObject(i);
								if (jsonResult != null) {
									group = new HashMap();
									group.put("GROUP_ID", jsonResult.getInt("id"));
									group.put("GROUP_NAME", jsonResult.getString("name"));
									// Brand sub groups get an empty GROUP_NO, so they only match
									// the synthetic brand group in the filter below.
									group.put("GROUP_NO", "");
									group.put("GROUP_REMARK", jsonResult.getString("remark"));
									group.put("GROUP_CHECK", true);
									subGroups.add(group);
								}
							}
						}
						// Type groups are read even when brandJson was not valid.
						String typeJson = jsonObject.getString("typeJson");
						if(StringUtils.isValidString(typeJson)){
							JSONArray jsonArray = new JSONArray(typeJson);
							int rows = jsonArray.length();
							for (int i = 0; i < rows; i++) {
								JSONObject jsonResult = jsonArray.getJSONObject(i);
								if (jsonResult != null) {
									group = new HashMap();
									String groupNo = jsonResult.getString("lno");
									// A three-character lno marks a main group. Any other length
									// is a sub group, matched later by its main group's GROUP_NO
									// as a prefix.
									if (groupNo.length() == 3) {
										group.put("GROUP_ID", jsonResult.getInt("lid"));
										group.put("GROUP_NAME", jsonResult.getString("lname"));
										group.put("GROUP_NO", groupNo);
										group.put("GROUP_REMARK", jsonResult.getString("lremark"));
										group.put("GROUP_CHECK", false);
										mainGroups.add(group);
									} else {
										group.put("GROUP_ID", jsonResult.getInt("lid"));
										group.put("GROUP_NAME", jsonResult.getString("lname"));
										group.put("GROUP_NO", groupNo);
										group.put("GROUP_REMARK", jsonResult.getString("lremark"));
										group.put("GROUP_CHECK", true);
										subGroups.add(group);
									}
								}
							}
						}
					}
				} catch (Exception e) {
					// Entries parsed before the failure stay in the lists, and they are still
					// selected and shown below.
					ErrorLogger.logError("GoodsGroupOne", "queryGroupData", e.toString());
					showDataError();
				}
			}
		}
		// The dialog is closed on every path, after success, after a null result and after an
		// error.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		int rows = mainGroups.size();
		String groupno = "";
		// With no main groups, neither adapter gets new items.
		if (rows > 0) {
			for (int i = 0; i < rows; i++) {
				// GROUP_CHECK from parsing is overwritten here, so only index 0 ends up checked.
				if (i == 0) {
					((Map) mainGroups.get(i)).put("GROUP_CHECK", true);
					groupno = ((Map) mainGroups.get(i)).get("GROUP_NO").toString();
				} else {
					((Map) mainGroups.get(i)).put("GROUP_CHECK", false);
				}
			}
			groupAdapterOne.setItems(mainGroups);
			String tempGroup;
			final List tempList = new ArrayList();
			Map subGroup;
			Iterator iterator = subGroups.iterator();
			while(iterator.hasNext()){
				subGroup = (Map) iterator.next();
				tempGroup = subGroup.get("GROUP_NO").toString();
				// Only sub groups whose GROUP_NO starts with the selected main group's GROUP_NO
				// fill the second list; the brand entry's empty GROUP_NO takes just the brands.
				if(tempGroup.startsWith(groupno) && tempGroup.isEmpty() == groupno.isEmpty()){
					tempList.add(subGroup);
				}
			}
			// Only this filtered copy goes to the second list, and subGroups keeps every sub
			// group.
			groupAdapterTwo.setItems(tempList);
		}
		// The update follows at once, so the lists are told of their new rows before they are drawn.
		new GoodsGroupUpdater(this).run();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
		}
		return super.dispatchKeyEvent(keyEvent);
	}
}
