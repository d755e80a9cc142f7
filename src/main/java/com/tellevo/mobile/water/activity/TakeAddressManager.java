/*
 * Shows the customer's delivery addresses, which are cached in AppSession's address list. onCreate
 * shows the cache at once. If the cache is empty, it shows the loading dialog and starts an
 * AddressLoadTask thread, which reaches loadSendAddresses and showAddresses through the static
 * wrappers. Each MoreTelAddress becomes a map for AddressListAdapter, and in selection mode a tap
 * returns that entry's fields as the result. The add button opens AddNewAddressTel, and a returned
 * address is appended to both the cache and the shown list.
 */
package com.tellevo.mobile.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;
import com.tellevo.mobile.water.entity.MoreTelAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AddressListAdapter;
import unnamed.AddressLoadTask;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.ErrorLogger;
import unnamed.LoadingDialog;

/**
 * 收货地址：选择模式（ClickResult）下点选一项返回TEL、LINKMAN、ADDRESS、DID；
 * 否则为地址管理（删除、设为默认）；都可新增地址
 */
public class TakeAddressManager extends BaseNormalActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	private ListView addressListView;
	private AddressListAdapter addressAdapter;
	/**
	 * Shared with the adapter through setItems, so it is refilled in place and followed by
	 * notifyDataSetChanged.
	 */
	private List addressItems = new ArrayList();
	private boolean clickResult = false;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.take_address_manager, (String) getText(R.string.takeAddress_title));
		clickResult = getIntent().getBooleanExtra("ClickResult", false);

		addressListView = (ListView) findViewById(R.id.take_address_listview);
		addressAdapter = new AddressListAdapter(this, clickResult);
		addressAdapter.setItems(addressItems);
		addressListView.setAdapter(addressAdapter);
		if (clickResult) {
			addressListView.setOnItemClickListener(this);
		}
		findViewById(R.id.take_address_add).setOnClickListener(this);

		// The order screens have loaded the addresses already; opened from the account page they
		// may not be there yet.
		if (AppSession.getInstance().addresses.isEmpty()) {
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this, R.style.dialog);
			}
			loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			loadingDialog.show();
			new Thread(new AddressLoadTask(this)).start();
		} else {
			showAddresses();
		}
	}

	/**
	 * Runs the request on the calling thread. Any non-null reply clears the session cache first,
	 * so an empty reply leaves the cache empty. A null reply keeps the old cache and reports a
	 * data error. Entries with an empty ktel or kaddress are skipped, and a parse error keeps the
	 * entries added before it.
	 */
	private void loadSendAddresses() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
		params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
		String data = ApiClient.request("get_sendAddress", params);
		if (data != null) {
			AppSession.getInstance().addresses.clear();
			if (data.length() > 0) {
				try {
					JSONArray jsonArray = new JSONArray(data);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						String tel = json.getString("ktel");
						String address = json.getString("kaddress");
						if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(address)) {
							AppSession.getInstance().addresses.add(new MoreTelAddress(tel, address,
									json.getBoolean("ifdefaultdz"), json.getInt("did"),
									json.getBoolean("ifauditing"), json.getString("linkMan")));
						}
					}
				} catch (Exception e) {
					ErrorLogger.logError("TakeAddressManager", "getSendAddress", e.toString());
				}
			}
		} else {
			showDataError();
		}
	}

	/** 用缓存的地址刷新列表 */
	private void showAddresses() {
		// Rebuilds addressItems from the whole session cache, so repeated calls don't duplicate
		// rows.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		addressItems.clear();
		for (MoreTelAddress item : (List<MoreTelAddress>) AppSession.getInstance().addresses) {
			addressItems.add(toItem(item));
		}
		addressAdapter.notifyDataSetChanged();
	}

	private Map toItem(MoreTelAddress item) {
		Map map = new HashMap();
		map.put("TEL", item.getTel());
		// A null link man is stored as an empty string so that onItemClick can call toString on
		// it.
		map.put("LINKMAN", item.getLinkMan() == null ? "" : item.getLinkMan());
		map.put("ADDRESS", item.getAddress());
		map.put("DEFAULT", item.isIfdefault());
		map.put("ISSH", item.isAudit());
		map.put("DID", item.getDid());
		return map;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A negative row id is ignored and no result is returned.
		if (id < 0)
			return;
		Map item = (Map) addressAdapter.getItem(position);
		if (item != null) {
			Intent intent = new Intent();
			intent.putExtra("TEL", item.get("TEL").toString());
			intent.putExtra("LINKMAN", item.get("LINKMAN").toString());
			intent.putExtra("ADDRESS", item.get("ADDRESS").toString());
			intent.putExtra("DID", ((Integer) item.get("DID")).intValue());
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// 新增地址
		startActivityForResult(new Intent(this, AddNewAddressTel.class), 515241512);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A returned address is added as neither default nor under audit, with DID 0 when the
		// extra is absent. It is shown at once without reloading from the server.
		if (data != null && resultCode == 515241512) {
			MoreTelAddress address = new MoreTelAddress(data.getStringExtra("TEL"),
					data.getStringExtra("ADDRESS"), false, data.getIntExtra("DID", 0), false,
					data.getStringExtra("LINKMAN"));
			AppSession.getInstance().addresses.add(address);
			addressItems.add(toItem(address));
			addressAdapter.notifyDataSetChanged();
		}
	}

	public static void loadSendAddresses(TakeAddressManager a) {
		a.loadSendAddresses();
	}

	public static void showAddresses(TakeAddressManager a) {
		a.showAddresses();
	}

}
