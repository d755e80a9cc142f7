// Stand-in for ShareSDK's onekeyshare class cn.sharesdk.onekeyshare.EditPage (the SDK is not
// available): only the fields and methods the app's share pieces use.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class EditPage {
	public Activity activity;
	public HashMap<String, Object> reqData = new HashMap<String, Object>();
	public View rlPage;
	public View rlThumb;
	public View ivPin;
	public ImageView ivImage;
	public Drawable background;
	public Bitmap image;
	public boolean shareImage;
	public Platform[] platformList;

	public void genBackground() {
		background = new ColorDrawable(0x7f000000);
	}

	public void afterPlatformListGot() {
	}
}
