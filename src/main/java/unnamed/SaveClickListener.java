package unnamed;

import android.view.View;

import com.google.gson.Gson;
import com.tellevo.mobile.water.activity.ComplaintManager;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.ComplaintProject;
import com.tellevo.mobile.water.entity.SaveComplaintModel;

/**
 * Checks the complaint form and saves it; the reply goes to ComplaintManager.handleUploadDone.
 */
public final class SaveClickListener implements View.OnClickListener {
	final ComplaintManager manager;

	public SaveClickListener(ComplaintManager complaintManager) {
		this.manager = complaintManager;
	}

	public void onClick(View v) {
		try {
			manager.hideSoftInput();
			// The tag starts as an empty project, so an empty type means none was chosen.
			ComplaintProject project = (ComplaintProject) ComplaintManager.getTypeEdit(manager).getTag();
			// A null tag or a null type throws, and the click ends in the catch below.
			if (project.getType().length() == 0) {
				manager.showToastText("请选择投诉项目");
				ComplaintManager.requestScrollToBottom(manager);
				return;
			}
			// Trimmed, so a description of only spaces counts as empty. The trimmed text is what
			// gets saved.
			String shuoming = ComplaintManager.getDescriptionEdit(manager).getText().toString().trim();
			if (shuoming.length() == 0) {
				manager.showToastText("请填写投诉说明");
				ComplaintManager.requestScrollToBottom(manager);
				return;
			}
			// The checks run in order: project, description, then network. The first one that
			// fails returns before anything is locked or shown.
			if (!AppSettings.networkAvailable) {
				manager.showNoNetwork();
				return;
			}

			// The lock is held until the save reply arrives; onUploadDone releases it.
			ComplaintManager.getSaveLock(manager).acquire();
			// The save layout stays disabled while the request runs.
			ComplaintManager.getSaveLayout(manager).setEnabled(false);
			if (ComplaintManager.getProgressDialog(manager) == null) {
				ComplaintManager.setProgressDialog(manager, new LoadingDialog(manager, R.style.dialog));
			}
			ComplaintManager.getProgressDialog(manager).setMessage(R.drawable.msg_warn, R.string.submitDataWait);
			ComplaintManager.getProgressDialog(manager).show();

			SaveComplaintModel model = new SaveComplaintModel();
			model.setCityID(AppConfig.cityId);
			model.setDanhao(ComplaintManager.getInvolveNoText(manager).getText().toString());
			// DHID is 0 when the launching intent does not carry it.
			model.setDhid(manager.getIntent().getIntExtra("DHID", 0));
			model.setFid(0);
			model.setKid(AppSession.getInstance().kid);
			model.setLeixing(project.getType());
			model.setShuoming(shuoming);
			model.setTsTypeID(0);
			// 1 投诉, 2 建议: the place of the type in the form's type list.
			model.setTypeID((short) (ComplaintManager.getComplaintTypes(manager).indexOf(project.getType()) + 1));
			model.setXid(0);

			// The model is turned into JSON here. Only the network call runs on the new thread.
			new Thread(new SaveComplaintTask(this, new Gson().toJson(model))).start();
		} catch (Exception ex) {
			// Any exception is logged, and the click ends with no toast.
			ErrorLogger.logError("ComplaintManager", "saveOnClickListener", ex.toString());
		}
	}
}
