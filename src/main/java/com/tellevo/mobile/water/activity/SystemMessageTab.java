/*
 * Lists system messages. onCreate binds msgList to a SimpleAdapter that maps the TITLE, DATE and
 * CONTENT keys to the item's text views. When the network is available, loadData starts a
 * SystemMessageLoader thread. The reply comes back through the static handleMessageResult, which
 * parses the JSON array into maps and posts a SystemMessageUpdater with them. The static getters
 * give those helper classes the list, the adapter and the loading dialog.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.ErrorLogger;
import unnamed.LoadingDialog;
import unnamed.SystemMessageLoader;
import unnamed.SystemMessageUpdater;

/**
 * 系统消息
 */
public class SystemMessageTab extends BaseNormalActivity {

	private ListView msgListView;
	private SimpleAdapter msgAdapter;
	/**
	 * The adapter holds this list object, so updates must change its contents rather than assign a
	 * new list.
	 */
	private List<Map<String, Object>> msgList = new ArrayList<Map<String, Object>>();
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.system_message_tab, "系统消息");
		msgListView = (ListView) findViewById(R.id.system_listView_msg);
		msgAdapter = new SimpleAdapter(this, msgList, R.layout.system_message_item,
				new String[] { "TITLE", "DATE", "CONTENT" },
				new int[] { R.id.system_textView_title, R.id.system_textView_date, R.id.system_textView_content });
		msgListView.setAdapter(msgAdapter);
		loadData();
	}

	/**
	 * 数据加载
	 */
	private void loadData() {
		if (AppSettings.networkAvailable) {
			loadingDialog = new LoadingDialog(this, R.style.dialog);
			loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			loadingDialog.show();
			new Thread(new SystemMessageLoader(this)).start();
		} else {
			showNoNetwork();
		}
	}

	/**
	 * 解析消息列表
	 * @param returnValue
	 */
	private void parseMessages(String returnValue) {
		// A new list is posted every time. It is empty for an empty reply and for a null reply
		// (after showDataError), and partly filled if a later entry fails to parse.
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		if (returnValue != null) {
			if (returnValue.length() > 0) {
				try {
					JSONArray jArray = new JSONArray(returnValue);
					int len = jArray.length();
					for (int i = 0; i < len; i++) {
						JSONObject jObject = jArray.getJSONObject(i);
						Map<String, Object> item = new HashMap<String, Object>();
						item.put("TITLE", jObject.getString("title"));
						item.put("CONTENT", jObject.getString("content"));
						item.put("DATE", jObject.getString("date"));
						data.add(item);
					}
				} catch (Exception ex) {
					ErrorLogger.logError("SystemMessageTab", "resultAction", ex.toString());
				}
			}
		} else {
			showDataError();
		}
		handler.post(new SystemMessageUpdater(this, data));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back closes the screen on key down, and the event still goes on to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * These static entry points let the loader and updater classes reach the private members.
	 */
	public static void handleMessageResult(SystemMessageTab tab, String returnValue) {
		tab.parseMessages(returnValue);
	}

	public static List<Map<String, Object>> getMsgList(SystemMessageTab tab) {
		return tab.msgList;
	}

	public static SimpleAdapter getMsgAdapter(SystemMessageTab tab) {
		return tab.msgAdapter;
	}

	public static LoadingDialog getLoadingDialog(SystemMessageTab tab) {
		return tab.loadingDialog;
	}
}
