/*
 * Shows a preview of the local image file named by the PATH extra and closes on back.
 */
package com.tellevo.mobile.water.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

/**
 * @description 图片预览：显示 PATH 所指的本地图片
 */
public class PictureBreviary extends BaseNormalActivity {
	private ImageView pictureImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.picture_breviary, "图片预览");
		this.pictureImage = (ImageView) findViewById(R.id.picture_breviary_image);
		// decodeFile runs on the UI thread and returns null for a path it cannot decode, which
		// leaves the image view empty.
		this.pictureImage.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("PATH")));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.dispatchKeyEvent(event);
	}
}
