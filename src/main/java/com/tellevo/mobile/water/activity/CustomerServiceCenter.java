/*
 * Shows the customer service hub: three image buttons, for service, complaints and nearby
 * branches, each open their own flow through their own listener. The five bottom navigation
 * layouts all share one QuickClickListener instance.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import unnamed.ServiceClickListener;
import unnamed.ComplaintClickListener;
import unnamed.NearBranchClickListener;
import unnamed.QuickClickListener;
import unnamed.AppSettings;

/**
 * 客服中心
 */
public class CustomerServiceCenter extends BaseNormalActivity {

	private ImageView serviceImage;
	private ImageView complaintImage;
	private ImageView nearBranchImage;
	private LinearLayout homeLayout;
	private LinearLayout quickWaterLayout;
	private LinearLayout locationOrderLayout;
	private LinearLayout serviceLayout;
	private LinearLayout accountLayout;

	/**
	 * A single listener instance is shared by all five navigation layouts below.
	 */
	private View.OnClickListener ClickListener = new QuickClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.initNormalTitle(R.layout.t_customercenter,
				(String) this.getText(R.string.home_title_service_centre));

		this.initViews();

	}

	private void initViews() {
		this.serviceImage = ((ImageView) findViewById(R.id.t_imageView_service));
		this.complaintImage = ((ImageView) findViewById(R.id.t_imageView_complaint));
		this.nearBranchImage = ((ImageView) findViewById(R.id.t_imageView_near_branch));

		// 添加监听器
		this.serviceImage.setOnClickListener(new ServiceClickListener(this));
		this.complaintImage.setOnClickListener(new ComplaintClickListener(this));
		this.nearBranchImage
				.setOnClickListener(new NearBranchClickListener(this));

		this.homeLayout = ((LinearLayout) findViewById(R.id.t_linearlayout_home));
		this.quickWaterLayout = ((LinearLayout) findViewById(R.id.t_linearlayout_quick_water));
		this.locationOrderLayout = ((LinearLayout) findViewById(R.id.t_linearlayout_localtion_order));
		this.serviceLayout = ((LinearLayout) findViewById(R.id.t_linearlayout_service));
		this.accountLayout = ((LinearLayout) findViewById(R.id.t_linearlayout_account));

		this.homeLayout.setOnClickListener(this.ClickListener);
		this.quickWaterLayout.setOnClickListener(this.ClickListener);// 快速报水监听
		this.locationOrderLayout.setOnClickListener(this.ClickListener);// 报水定位
		this.serviceLayout.setOnClickListener(this.ClickListener);
		this.accountLayout.setOnClickListener(this.ClickListener);

		// 特定版本隐藏 服务大厅和投诉建议
		if (AppSettings.company.contains("涟漪")) {
			((TextView) findViewById(R.id.t_textview_service)).setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.t_textview_complaint))
					.setVisibility(View.INVISIBLE);
			this.serviceImage.setVisibility(View.INVISIBLE);
			this.complaintImage.setVisibility(View.INVISIBLE);
		}
	}
}
