/*
 * Base for screens whose custom title bar has a bold title, a back button and a right-hand action
 * button. Either init method sets the content view, installs the title layout and wires the
 * buttons. initOperateTitle uses a default back listener built from this activity, while
 * initOperateTitleWithBack takes one from the caller, as WaterGallery does to clear its cart
 * first. The right button gets both the given icon and a word from rightButtonWord, and
 * getRightButton exposes it so a screen can anchor popups on it.
 */
package com.tellevo.mobile.water.baseActivity;

import android.content.res.Configuration;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;

import unnamed.OperateTitleBackListener;

/**
 * 带操作按钮的Activity 标头上有标题，返回按钮和右边的按钮
 */
public class BaseOperateActivity extends BaseActivity {

	private TextView titleText;
	private TextView rightButton;
	private View backButton;

	/**
	 * 初始化自定义标头,@param title
	 */
	public void initOperateTitle(int layoutResID,String title, int rightButtonIco,OnClickListener clickListener) {

		// 自定义标题
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		// Must come after requestWindowFeature, which Android allows only before content is set.
		setContentView(layoutResID);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.comom_title_operate);

		titleText = (TextView) findViewById(R.id.common_titleview_operate_text);

		titleText.setText(title);
		titleText.getPaint().setFakeBoldText(true);

		backButton = findViewById(R.id.common_titleview_btn_operate_back);

        backButton.setOnClickListener(new OperateTitleBackListener(this));




		// Looked up in the title layout, so this works only after setFeatureInt.
		rightButton = (TextView) findViewById(R.id.common_titleview_btn_operate_text);

		rightButton.setBackgroundResource(rightButtonIco);
		rightButton.setText(rightButtonWord(rightButtonIco));

		rightButton.setOnClickListener(clickListener);

	}
	
	public View getRightButton(){
		// Null until an init method has run; WaterGallery anchors its filter popup on it when the
		// menu key is pressed.
		return rightButton;
	}

	/**
	 * 初始化自定义标头,@param title
	 */
	public void initOperateTitleWithBack(int layoutResID,final String title, int rightButtonIco,
			OnClickListener clickListener, OnClickListener backClickListener) {

		// 自定义标题
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(layoutResID);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.comom_title_operate);

		titleText = (TextView) findViewById(R.id.common_titleview_operate_text);

		titleText.setText(title);
		titleText.getPaint().setFakeBoldText(true);

		backButton = findViewById(R.id.common_titleview_btn_operate_back);

		// The caller's listener replaces the default back behaviour of initOperateTitle.
		backButton.setOnClickListener(backClickListener);

		rightButton = (TextView) findViewById(R.id.common_titleview_btn_operate_text);

		rightButton.setBackgroundResource(rightButtonIco);
		rightButton.setText(rightButtonWord(rightButtonIco));

		rightButton.setOnClickListener(clickListener);

	}

	/**
	 * The word on the right button: its art tells the actions apart only by colour.
	 */
	private static String rightButtonWord(int rightButtonIco) {
		// Icons not listed here, such as the filter selector that WaterGallery passes, fall
		// through to the default word.
		switch (rightButtonIco) {
		case R.drawable.btn_title_refresh_selector:
			return "刷新";
		case R.drawable.btn_title_quit_selector:
			return "退出";
		case R.drawable.btn_title_menu_selector:
			return "菜单";
		case R.drawable.btn_title_service_selector:
			return "预约";
		default:
			return "筛选";
		}
	}

	public void setTitleText(String title){
		// Null until an init method has run; until then the call does nothing.
		if(titleText != null)
			titleText.setText(title);
	}

	/**
	 * 设置右侧按钮可见性
	 * @param visible
	 */
	public void setRightButtonVisibility(int visible){

		// Ignored if no init method has run yet.
		if(rightButton != null)
			rightButton.setVisibility(visible);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
