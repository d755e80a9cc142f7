/*
 * Shows the addresses passed in through the intent as a list, and closes with a fixed result code
 * when the user presses back. initAddressList reads the KID and DZJSON extras, turns each JSON
 * entry into a row map for RegeditAddressAdapter, and wires the complete button.
 */
package com.tellevo.mobile.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.RegeditAddressAdapter;
import unnamed.RegeditAddressClickListener;
import unnamed.RegeditAddressBackListener;
import unnamed.ErrorLogger;

public class RegeditAddressManager extends BaseNormalActivity
{

    private RegeditAddressAdapter addressAdapter;
    private LinearLayout completeLayout;
    private ListView addressListView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initNormalTitleWithListener(R.layout.zs_regedit_address_manager,
				(String) getText(R.string.regeditDZ_manager), titleBackListener);
		initAddressList();
	}

	/**
	 * Builds the address list from the intent.
	 */
	private void initAddressList()
	{
		completeLayout = (LinearLayout) this
				.findViewById(R.id.zs_linearlayout_complete);
		addressListView = (ListView) this
				.findViewById(R.id.zs_listView_take_address);
		addressAdapter = new RegeditAddressAdapter(this);
		addressListView.setAdapter(addressAdapter);
		// The adapter list is emptied first, so a parse failure below leaves an empty list on
		// screen.
		addressAdapter.getAddresses().clear();
		Intent intent = getIntent();
		// A missing KID extra gives 0, which is still copied into every row.
		int kid = intent.getIntExtra("KID", 0);
		String jsonStr = intent.getStringExtra("DZJSON");
		try
		{
			JSONArray sendAddressArray = new JSONArray(jsonStr);
			int num = sendAddressArray.length();
			List addressList = new ArrayList();
			for (int i = 0; i < num; i++)
			{
				JSONObject address = sendAddressArray.getJSONObject(i);
				if (address != null)
				{
					// Each row map carries TEL, ADDRESS, DEFAULT, DID and KID. Any missing JSON
					// key throws, which aborts the whole list and is logged.
					Map map = new HashMap();
					map.put("TEL", address.getString("tel"));
					map.put("ADDRESS", address.getString("dz"));
					map.put("DEFAULT", address.getBoolean("ifdefault"));
					map.put("DID", address.getInt("did"));
					map.put("KID", kid);
					addressList.add(map);
				}
			}
			addressAdapter.setAddresses(addressList);
			addressAdapter.notifyDataSetChanged();
		}
		catch (Exception e)
		{
			ErrorLogger.logError("RegeditAddressManager", "controlLister",
					e.toString());
		}

		completeLayout.setOnClickListener(new RegeditAddressClickListener(this));

	}

	/**
	 * Built when the instance is created, so it already exists when onCreate passes it to the
	 * title.
	 */
	private View.OnClickListener titleBackListener = new RegeditAddressBackListener(
			this);

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// On back key down the screen closes with the result code, and the event still goes to
			// super.
			closeWithResult();
		}
		return super.dispatchKeyEvent(event);
	}

	private void closeWithResult()
	{
		// The result code is set before finish, so the opening activity receives it in
		// onActivityResult.
		setResult(515241521);
		finish();
	}

	public static void invokeCloseWithResult(RegeditAddressManager a)
	{
		a.closeWithResult();
	}
}
