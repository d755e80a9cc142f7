/*
 * Dialog offering two picture sources and a cancel action. Both source layouts share one
 * PicSourceClickListener, which tells them apart only by each view's tag. The cancel text
 * dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;

public class PicUploadDialog extends Dialog {
	/**
	 * Kept so PicSourceClickListener can check whether the dialog was opened from a MyAccount.
	 */
	Context	context;
	public PicUploadDialog(Context context ,int themeResId) {
		super(context, themeResId);
		this.context = context;
		initViews();
	}
	public PicUploadDialog(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	
	private void initViews() {
		// Both layouts need an integer tag, which PicSourceClickListener passes on as the pick mode.
		setContentView(R.layout.zo_camera_picupload_layout);
		LinearLayout ll = (LinearLayout) findViewById(R.id.zo_linear_camera);
		// The field initializers for cameraListener and cancelListener run right after super
		// returns and before initViews, so both listeners already exist here.
		ll.setOnClickListener(cameraListener);
		ll = (LinearLayout) findViewById(R.id.zo_linear_local_pic);
		ll.setOnClickListener(cameraListener);
		
		TextView tv = (TextView) findViewById(R.id.zo_textView_pic_cancel);
		tv.setOnClickListener(cancelListener);
	}

	/**拍照/本地图片点击事件*/
	View.OnClickListener			cameraListener	= new PicSourceClickListener(this);
	/**取消点击事件*/
	View.OnClickListener			cancelListener	= new PicCancelListener(this);
}
