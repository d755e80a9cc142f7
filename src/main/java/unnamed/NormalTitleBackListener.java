/*
 * Finishes the attached BaseNormalActivity on click, returning to the screen beneath it on the
 * back stack.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

/**
 * 标题栏返回按钮: 关闭当前界面
 */
public final class NormalTitleBackListener implements View.OnClickListener {

	final BaseNormalActivity activity;

	public NormalTitleBackListener(BaseNormalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
