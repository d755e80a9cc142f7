// Stand-in for ShareSDK's onekeyshare class cn.sharesdk.onekeyshare.ShareCore (the SDK is not
// available): no platform of the stand-in shares through a client app.
package cn.sharesdk.onekeyshare;

public class ShareCore {

	public static boolean isUseClientToShare(String platform) {
		return false;
	}
}
