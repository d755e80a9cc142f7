// Stand-in for ShareSDK's onekeyshare class cn.sharesdk.onekeyshare.CustomerLogo (the SDK is not
// available): an extra share entry with its own logo, label and click listener.
package cn.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public Bitmap logo;
	public String label;
	public View.OnClickListener listener;
}
