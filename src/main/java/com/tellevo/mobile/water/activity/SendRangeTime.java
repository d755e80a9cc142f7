/*
 * Lists delivery time slots. When pricing is enabled in the session, the slots are fetched on a
 * background thread, and the reply reaches applyResult, which closes the dialog and posts
 * SubscribeTimeListParser. Otherwise the slots are built at once from AppSettings.sendTimes. Other
 * classes reach the item list and adapter through the static getters.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;
import com.tellevo.mobile.water.entity.CityPsDate;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LoadSubscribeDateRunnable;
import unnamed.SubscribeTimeListParser;
import unnamed.SendTimeAdapter;
import unnamed.LoadingDialog;
import unnamed.AppSettings;
import unnamed.AppSession;

public class SendRangeTime extends BaseNormalActivity
{
    private ListView rangeListView;
	private SendTimeAdapter rangeAdapter;
	/**
	 * Row maps with TIME and FULL keys, shared through getRangeItems and cleared on each
	 * initRangeList.
	 */
	private List rangeItems = new ArrayList();
	private LoadingDialog progressDialog;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.s_send_rangetime_list,
				(String) getText(R.string.bespeak_interval));
		initRangeList();
	}

	private void initRangeList()
	{
		rangeListView = (ListView) this
				.findViewById(R.id.s_listView_sendRangeTime);
		rangeAdapter = new SendTimeAdapter(this);
		rangeListView.setAdapter(rangeAdapter);
		rangeItems.clear();

		if (AppSession.getInstance().pricingEnabled)
		{
			// 联网获取配送时间段
			if (!AppSettings.networkAvailable)
			{
				// When offline it returns with an empty list and no dialog.
				showNoNetwork();
				return;
			}
			if (progressDialog == null)
			{
				progressDialog = new LoadingDialog(SendRangeTime.this,
						R.style.dialog);
			}
			progressDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			progressDialog.show();
			new Thread(new LoadSubscribeDateRunnable(this)).start();
		}
		else
		{
			List times = AppSettings.sendTimes;
			for (Object item : times)
			{
				Map map = new HashMap();
				CityPsDate info = (CityPsDate) item;
				// Each slot reads as begin-end; for example, a begin of 8:00 and an end of 10:00
				// give 8:00-10:00. Slots built here always get FULL set to false.
				map.put("TIME",
						MessageFormat.format("{0}-{1}", info.getBegTime(),
								info.getEndTime()));
				map.put("FULL", false);
				rangeItems.add(map);
			}
			// 直接用现有的数据显示
			rangeAdapter.setItems(rangeItems);
			rangeAdapter.notifyDataSetChanged();
		}
	}

	private void applyResult(String data)
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
		}
		// The dialog is dismissed before parsing is posted, whether or not the data is valid.
		handler.post(new SubscribeTimeListParser(this, data));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// On back key down the activity finishes, and the event still goes to super.
			finish();
		}
		return super.dispatchKeyEvent(event);
	}

	public static void invokeApplyResult(SendRangeTime a, String data)
	{
		a.applyResult(data);
	}

	public static List getRangeItems(SendRangeTime a)
	{
		return a.rangeItems;
	}

	public static SendTimeAdapter getRangeAdapter(SendRangeTime a)
	{
		return a.rangeAdapter;
	}
}
