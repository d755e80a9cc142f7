/*
 * Collects a phone number, contact name, district and street address for a new delivery address,
 * then saves it on a background thread. onCreate wires the clear buttons, the district field and
 * submit to onClick, then starts a district loader thread. The loader's reply comes back through
 * setCityData, which refills provinceList and cityList and posts ShowDialogTask to the UI thread.
 * The district field opens the picker only after cityDialog has been set through setCityDialog,
 * and onCitySelected records the choice that submit requires. submit checks the fields, builds a
 * SaveMoreDZModel and sends it as JSON on a worker thread.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;
import com.tellevo.mobile.water.entity.CityQuYu;
import com.tellevo.mobile.water.entity.SaveMoreDZModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AddressSaveTask;
import unnamed.AddressTextWatcher;
import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.CityLoader;
import unnamed.CityTreeDialog;
import unnamed.ErrorLogger;
import unnamed.IpAddressHelper;
import unnamed.ShowDialogTask;
import unnamed.TelTextWatcher;

/**
 * 新增收货地址：电话、联系人、区域（getCityQuYu）、详细地址，保存成功后返回
 * DID、TEL、ADDRESS、LINKMAN（resultCode 515241512）
 */
public class AddNewAddressTel extends BaseNormalActivity implements View.OnClickListener {
	private EditText telEdit, linkmanEdit, areaEdit, addressEdit;
	private View telClearView, addressClearView;
	private View bodyView;// 表单，区域数据加载后显示
	private View submitButton;
	private CityTreeDialog cityDialog;
	/**
	 * Distinct parent names in first-seen order, filled by setCityData together with cityList; the
	 * dialog code reads both through the static getters.
	 */
	private List<String> provinceList = new ArrayList<String>();// 上级名称
	private List<CityQuYu> cityList = new ArrayList<CityQuYu>();// 区域
	/**
	 * Null until a district is picked in the dialog; submit will not save while it is null.
	 */
	private CityQuYu cityQuYu;// 选中的区域

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.add_new_address_tel, (String) getText(R.string.addNewAddress_title));

		telEdit = (EditText) findViewById(R.id.addAddress_editText_tel);
		linkmanEdit = (EditText) findViewById(R.id.addAddress_editText_linkman);
		areaEdit = (EditText) findViewById(R.id.addAddress_editText_area);
		addressEdit = (EditText) findViewById(R.id.addAddress_editText_address);
		telClearView = findViewById(R.id.addAddress_image_telClear);
		addressClearView = findViewById(R.id.addAddress_image_addressClear);
		bodyView = findViewById(R.id.addAddress_layout_body);
		submitButton = findViewById(R.id.addAddress_button_submit);

		telEdit.addTextChangedListener(new TelTextWatcher(this));
		addressEdit.addTextChangedListener(new AddressTextWatcher(this));
		telClearView.setOnClickListener(this);
		addressClearView.setOnClickListener(this);
		areaEdit.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// 获取城市区域
		new Thread(new CityLoader(this)).start();
	}

	@Override
	public void onClick(View v) {
		if (v == telClearView) {
			telEdit.setText("");
		} else if (v == addressClearView) {
			addressEdit.setText("");
		} else if (v == areaEdit) {
			// cityDialog stays null until setCityDialog is called, so taps on the district field
			// before that do nothing.
			if (cityDialog != null) {
				cityDialog.show();
			}
		} else if (v == submitButton) {
			submit();
		}
	}

	/**
	 * The checks run in the order phone, district, address, and only the first failure is
	 * reported: an empty phone with no district shows only the phone toast.
	 */
	private void submit() {
		hideSoftInput();
		String tel = telEdit.getText().toString().trim();
		String address = addressEdit.getText().toString().trim();
		if (tel.length() == 0) {
			showToastResource(R.string.toast_inputTel);
		} else if (cityQuYu == null) {
			showToastResource(R.string.toast_chooseArea);
		} else if (address.length() == 0) {
			showToastResource(R.string.toast_inputAddress);
		} else {
			// Disabled before the save thread starts, so a second tap cannot start a second save.
			submitButton.setEnabled(false);
			SaveMoreDZModel model = new SaveMoreDZModel();
			// The stored address is the district text followed by the typed street with no
			// separator: district "Xinhua" and street "No. 5 Road" give "XinhuaNo. 5 Road".
			model.setAddress(areaEdit.getText().toString() + address);
			model.setCityID(AppConfig.cityId);
			model.setDid(0);
			model.setKid(AppSession.getInstance().kid);
			model.setTel(tel);
			model.setIp(new IpAddressHelper().getLocalIpAddress(this));
			model.setIsdefault(false);
			model.setLinkMan(linkmanEdit.getText().toString().trim());
			// Only the district's qid is sent as an id; its name reaches the server only inside
			// the address text.
			model.setQid(cityQuYu.getQid());
			// The model is turned into JSON on the UI thread, and only the JSON string is handed
			// to the save thread.
			new Thread(new AddressSaveTask(this, new Gson().toJson(model))).start();
		}
	}

	/** 选中区域后回调 */
	public void onCitySelected(CityQuYu item) {
		// Keeps the whole item so submit can read its qid; the field shows just the name.
		cityQuYu = item;
		areaEdit.setText(item.getName());
	}

	/**
	 * Runs on CityLoader's thread: parses the districts, then shows the form and the district
	 * dialog on the UI thread. A null reply shows the data error.
	 */
	public static void setCityData(AddNewAddressTel a, String json) {
		// Null is treated as a failed request and leaves both lists as they were.
		if (json == null) {
			a.showDataError();
			return;
		}
		// Both lists are cleared before parsing so that a repeated load does not duplicate
		// entries.
		a.provinceList.clear();
		a.cityList.clear();
		try {
			// An empty reply leaves both lists empty but still posts the dialog task.
			if (json.length() > 0) {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					CityQuYu quYu = new CityQuYu(item.getInt("qid"), item.getString("name"),
							item.getString("fname"));
					// contains keeps provinceList free of duplicates: rows with fname P, P, Q give
					// [P, Q], while cityList gets all three rows.
					if (!a.provinceList.contains(quYu.getFname())) {
						a.provinceList.add(quYu.getFname());
					}
					a.cityList.add(quYu);
				}
			}
		} catch (Exception e) {
			// A bad row stops the loop; rows parsed before it stay in the lists, and the dialog
			// task below is still posted.
			ErrorLogger.logError("AddNewAddressTel", "setCityData", e.toString());
		}
		// Posted through the handler because this method runs off the UI thread.
		a.handler.post(new ShowDialogTask(a));
	}

	/**
	 * Static accessors give the helper classes access to the private views and lists; they return
	 * the live objects, so changes made through them affect this screen.
	 */
	public static EditText getTelEdit(AddNewAddressTel a) {
		return a.telEdit;
	}

	public static EditText getAddressEdit(AddNewAddressTel a) {
		return a.addressEdit;
	}

	public static EditText getLinkmanEdit(AddNewAddressTel a) {
		return a.linkmanEdit;
	}

	public static TextView getAreaEdit(AddNewAddressTel a) {
		return a.areaEdit;
	}

	public static View getTelClearView(AddNewAddressTel a) {
		return a.telClearView;
	}

	public static View getAddressClearView(AddNewAddressTel a) {
		return a.addressClearView;
	}

	public static View getBodyView(AddNewAddressTel a) {
		return a.bodyView;
	}

	public static View getSubmitButton(AddNewAddressTel a) {
		return a.submitButton;
	}

	public static CityTreeDialog getCityDialog(AddNewAddressTel a) {
		return a.cityDialog;
	}

	public static void setCityDialog(AddNewAddressTel a, CityTreeDialog cityDialog) {
		a.cityDialog = cityDialog;
	}

	public static List<String> getProvinceList(AddNewAddressTel a) {
		return a.provinceList;
	}

	public static List<CityQuYu> getCityList(AddNewAddressTel a) {
		return a.cityList;
	}

}
