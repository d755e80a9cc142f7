// Stand-in for ShareSDK's m.framework.ui.widget.viewpager.ViewPagerAdapter (the SDK is not
// available): the adapter members the app overrides.
package m.framework.ui.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter {

	public abstract int getCount();

	public abstract View getView(int position, ViewGroup parent);

	public void onScreenChange(int currentScreen, int lastScreen) {
	}
}
