/*
 * Builds the delete request for one address row on a worker thread. The row's DID and KID, the
 * configured city id and the device IP go into a SaveMoreDZModel with empty address and tel. It is
 * sent as DzJson with Tag DEL, and the raw reply goes with the DID to the adapter's
 * onDeleteResult.
 */
package unnamed;

import com.google.gson.Gson;
import com.tellevo.mobile.water.entity.SaveMoreDZModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Deletes one registration address on a worker thread and reports the reply to the adapter.
 */
final class AddressDeleteRunnable implements Runnable {
	final RegeditAddressAdapter adapter;
	final Map address;

	AddressDeleteRunnable(RegeditAddressAdapter adapter, Map address) {
		this.adapter = adapter;
		this.address = address;
	}

	@Override
	public void run() {
		SaveMoreDZModel model = new SaveMoreDZModel();
		model.setAddress("");
		model.setCityID(AppConfig.cityId);
		// The DID is read once so the same id is both sent and handed back, letting the result
		// find the row to remove.
		int did = (Integer) address.get("DID");
		model.setDid(did);
		model.setKid((Integer) address.get("KID"));
		model.setTel("");
		model.setIp(new IpAddressHelper().getLocalIpAddress(adapter.context));
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("DzJson", new Gson().toJson(model)));
		params.add(new BasicNameValuePair("Tag", "DEL"));
		adapter.onDeleteResult(ApiClient.request("saveMoreDZ", params), did);
	}
}
