/*
 * Base for screens whose custom title bar shows a bold title and a back button. Both init methods
 * install the title the same way and differ only in the back button's listener. Each must be
 * called before the screen sets any content of its own, since requestWindowFeature is allowed only
 * before setContentView.
 */
package com.tellevo.mobile.water.baseActivity;

import android.content.res.Configuration;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;

import unnamed.NormalTitleBackListener;

/**
 * 一般Activity的标题 Activity, 标题上只有一个返回按钮
 */
public class BaseNormalActivity extends BaseActivity {
	private TextView titleText;
	private View backButton;

	/**
	 * 初始化自定义标头,@param title
	 */
	public void initNormalTitle(int layoutResID,String title) {
		//自定义标题
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(layoutResID);

		// The title layout is applied after the content view, and the title views are looked up
		// only after that.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.comom_title_normal);

		titleText = (TextView) findViewById(R.id.common_titleview_normal_text);
		titleText.setText(title);
		titleText.getPaint().setFakeBoldText(true);

		backButton = findViewById(R.id.common_titleview_btn_normal_back);

        // The default back listener is built from this activity; initNormalTitleWithListener takes
        // the caller's listener instead.
        backButton.setOnClickListener(new NormalTitleBackListener(this));
	}
	
	
	/**
	 * 初始化自定义标头,@param title
	 */
	public void initNormalTitleWithListener(int layoutResID,String title,OnClickListener clickListener) {
		//自定义标题
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(layoutResID);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.comom_title_normal);

		titleText = (TextView) findViewById(R.id.common_titleview_normal_text);
		titleText.setText(title);
		titleText.getPaint().setFakeBoldText(true);

		backButton = findViewById(R.id.common_titleview_btn_normal_back);

        backButton.setOnClickListener(clickListener);
	}

	public void setTitleText(String title){
		// Null until an init method has run; until then the call does nothing.
		if(titleText != null)
			titleText.setText(title);
	}
	
	/**
	 * 设置返回按钮可见性
	 * @param visible
	 */
	public void setBackVisibility(int visible){
		
		// Also ignored until an init method has run.
		if(backButton != null)
			backButton.setVisibility(visible);
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
