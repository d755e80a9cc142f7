// Stand-in for ShareSDK's onekeyshare class cn.sharesdk.onekeyshare.OnekeyShare (the SDK is not
// available): only named by the app as a type.
package cn.sharesdk.onekeyshare;

public class OnekeyShare {
}
