// Stand-in for ShareSDK's onekeyshare class cn.sharesdk.onekeyshare.PlatformGridView (the SDK is
// not available): only the fields the app's share pieces read; a click does nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;
import java.util.HashMap;

public class PlatformGridView extends LinearLayout implements View.OnClickListener, Handler.Callback {
	public final int COLUMN_PER_LINE = 4;
	public final int PAGE_SIZE = 8;
	public Platform[] platformList;
	public HashMap<String, String> hiddenPlatforms;
	public ArrayList<CustomerLogo> customers;
	public ImageView[] points;
	public Bitmap grayPoint;
	public Bitmap whitePoint;

	public PlatformGridView(Context context) {
		super(context);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
}
