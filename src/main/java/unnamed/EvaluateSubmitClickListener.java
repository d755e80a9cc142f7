/*
 * Submit click on the evaluation screen. It checks, in order, a positive rating, at least one
 * checked tag, the network flag and the activity's submit permit, stopping at the first failure.
 * It then shows the loading dialog, fills an Oponion from the intent, the screen and the session,
 * and starts SaveOponionRunnable on a new thread with its JSON.
 */
package unnamed;

import android.view.View;

import com.google.gson.Gson;
import com.tellevo.mobile.water.activity.MyEvaluate;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.Oponion;

import java.util.Map;

/**
 * Send the evaluation: needs a rating and at least one tag, then sends the evaluation off the UI thread.
 */
public final class EvaluateSubmitClickListener implements View.OnClickListener {
	final MyEvaluate activity;

	public EvaluateSubmitClickListener(MyEvaluate activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Fractional ratings are cut toward zero, e.g. 0.5 stars becomes 0 and is refused.
		int rating = (int) MyEvaluate.getAgreeRatingBar(this.activity).getRating();
		if (rating <= 0) {
			this.activity.showToastText("请为商品评分");
			return;
		}
		// 选中的标签, 以逗号分隔
		StringBuilder tags = new StringBuilder();
		for (Map<String, Object> tag : MyEvaluate.getTagAdapter(this.activity).getTags()) {
			// IsCheck must hold a Boolean; checked tags join in adapter order, e.g. "A,C".
			if ((Boolean) tag.get("IsCheck")) {
				if (tags.length() > 0) {
					tags.append(",");
				}
				tags.append(tag.get("Tag").toString());
			}
		}
		if (tags.length() == 0) {
			this.activity.showToastText("请选择评价标签");
			return;
		}
		if (!AppSettings.networkAvailable) {
			this.activity.showNoNetwork();
			return;
		}
		// One submit at a time; handleSubmitResult releases the permit.
		if (!MyEvaluate.getSubmitLock(this.activity).tryAcquire()) {
			return;
		}
		// The loading dialog is made once and kept on the activity for later submits.
		if (MyEvaluate.getLoadingDialog(this.activity) == null) {
			MyEvaluate.setLoadingDialog(this.activity, new LoadingDialog(this.activity, R.style.dialog));
		}
		MyEvaluate.getLoadingDialog(this.activity).setMessage(R.drawable.msg_warn, R.string.submitDataWait);
		MyEvaluate.getLoadingDialog(this.activity).show();

		Oponion oponion = new Oponion();
		oponion.setDanhao(this.activity.getIntent().getStringExtra("DanHao"));
		// A missing DID extra gives 0.
		oponion.setDhid(this.activity.getIntent().getIntExtra("DID", 0));
		oponion.setSpid(MyEvaluate.getSpId(this.activity));
		oponion.setKid(AppSession.getInstance().kid);
		oponion.setJbint(rating);
		oponion.setBiaoqian(tags.toString());
		oponion.setPingjia(MyEvaluate.getEvaluateEdit(this.activity).getText().toString());
		oponion.setYwLy("ANDROID");
		new Thread(new SaveOponionRunnable(this.activity, new Gson().toJson(oponion))).start();
	}
}
