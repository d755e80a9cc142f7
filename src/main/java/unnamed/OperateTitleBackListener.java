/*
 * Finishes the attached BaseOperateActivity on click, returning to the screen beneath it on the
 * back stack.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.baseActivity.BaseOperateActivity;

/**
 * 标题栏返回按钮: 关闭当前界面
 */
public final class OperateTitleBackListener implements View.OnClickListener {

	final BaseOperateActivity activity;

	public OperateTitleBackListener(BaseOperateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
