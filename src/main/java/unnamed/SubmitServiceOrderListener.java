/*
 * Validates the service order form, then submits it. The checks run in a fixed order, and the
 * first failure shows a warning or toast and returns. Once all checks pass, it takes the request
 * lock, disables the save layout and shows a progress dialog. It then builds a SaveFWModel from
 * the fields and sends its JSON on a new thread through SaveServiceOrderTask.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceManager;
import com.tellevo.mobile.water.entity.FWProject;
import com.tellevo.mobile.water.entity.SaveFWModel;
import com.google.gson.Gson;

public final class SubmitServiceOrderListener implements View.OnClickListener {
	final ServiceManager manager;
	
	public SubmitServiceOrderListener(ServiceManager manager){
		this.manager=manager;
	}
	
	public void onClick(View v) {
		try{
			// 隐藏数字键盘
			manager.hideSoftInput();
			// 数据过期
			if (System.currentTimeMillis()- ServiceManager.getQueryDate(manager).getTime() > 10 * 60 * 1000){
				// Data queried more than 10 × 60 × 1000 = 600000 ms (ten minutes) ago counts as
				// stale. The dialog can't be cancelled, and its button re-queries the dates
				// through RetryDateDialogListener.
				new AlertDialogBuilder(manager)
				.setIcon(R.drawable.msg_warn)
				.setCancelable(false)
				.setMessage(R.string.overTimeSXPage)
				.setPositiveButton(new RetryDateDialogListener(this))
				.create()
				.show();
				return;
			}
			// 检查地址或电话
			String tel = ServiceManager.getTelText(manager).getTag().toString();
			String address = ServiceManager.getAddressText(manager).getText().toString();
			if (tel.length() == 0 && address.length() == 0) {
				ServiceManager.callScrollToTop(manager);
				new AlertDialogBuilder(manager)
				.setIcon(R.drawable.msg_warn)
				.setMessage(R.string.inputAddress)
				.create()
				.show();
				return;
			}

			// 检查项目和数量
			if (ServiceManager.getServiceProjectEdit(manager).getText().length() == 0) {
				manager.showToastResource(R.string.toast_serviceProject);
				ServiceManager.callScrollToTop(manager);
				return;
			}
			if (ServiceManager.getServiceNumEdit(manager).getText().length() == 0) {
				manager.showToastResource(R.string.toast_num);
				ServiceManager.callScrollToTop(manager);
				return;
			}
			// 检查日期
			String date = ServiceManager.getDateEdit(manager)
					.getText().toString();
			if (date.length() == 0) {
				manager.showToastResource(R.string.toast_yuyueDate);
				ServiceManager.callScrollToTop(manager);
				return;
			}
			// 检查配送时间
			String time = ServiceManager.getSendTimeEdit(manager)
					.getText().toString();
			if (time.length() == 0) {
				manager.showToastResource(R.string.toast_distributionTime);
				ServiceManager.callScrollToTop(manager);
				return;
			}

			// The network check comes after the form checks, so form errors still show while
			// offline.
			if (!AppSettings.networkAvailable) {
				manager.showNoNetwork();
				return;
			}
			
			// From here on, the catch below releases the lock and re-enables the layout if
			// anything throws. On the success path, this method does neither.
			ServiceManager.getRequestLock(manager). acquire();
			ServiceManager.getSaveServiceOrderLayout(manager).setEnabled(false);
			// The progress dialog is created once and reused on later submits.
			if (ServiceManager.getProgressDialog(manager) == null) {
				ServiceManager.setProgressDialog(manager,new LoadingDialog(manager, R.style.dialog));
			}
			ServiceManager.getProgressDialog(manager).setMessage(R.drawable.msg_warn, R.string.submitDataWait);
			ServiceManager.getProgressDialog(manager).show();

			SaveFWModel model = new SaveFWModel();
			// The time text must contain "-": the part before the first dash, trimmed, is appended
			// to the date. For example, date D with time "08:00 - 10:00" gives "D 08:00", and the
			// full range goes to setPsyq. Without a dash, indexOf returns -1 and substring throws
			// into the catch.
			date = date + " "+ time.substring(0, time.indexOf("-")).trim();
			model.setCityID(AppConfig.cityId);
			model.setDate(date);
			model.setPsyq(time);
			// The address tag must be an Integer and the project tag an FWProject; any other value
			// makes the cast throw into the catch.
			model.setDid((Integer) ServiceManager.getAddressText(manager).getTag());
			model.setDz("");
			model.setFwid(((FWProject) ServiceManager.getServiceProjectEdit(manager).getTag()).getFwID());
			model.setKid(AppSession.getInstance().kid);
			model.setLaiyuan("APP");
			// Money, number and price are parsed from the displayed text; text that isn't a number
			// throws NumberFormatException into the catch.
			model.setMoney(Double.valueOf(ServiceManager.getMoneyText(manager).getText().toString()));
			model.setNum(Integer.valueOf(ServiceManager.getServiceNumEdit(manager).getText().toString()));
			model.setPrice(Double.valueOf(ServiceManager.getPriceText(manager).getText().toString()));
			model.setShid(0);
			model.setSm(ServiceManager.getDescriptionEdit(manager).getText().toString());
			model.setTel("");

			final String json = new Gson().toJson(model);
			new Thread(new SaveServiceOrderTask(this,json)).start();
		}catch (Exception ex) {
			ServiceManager.getSaveServiceOrderLayout(manager).setEnabled(true);
			ServiceManager.getRequestLock(manager).release();
		}
	}
}
