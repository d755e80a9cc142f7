/*
 * Collects the grid view's platforms, minus those whose names are keys in its hidden map, followed
 * by its customer items, and splits that list into pages of PAGE_SIZE. Pages are built lazily on
 * first request and cached in the pages array, and onScreenChange moves the highlighted page dot.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.PlatformGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import m.framework.ui.widget.viewpager.ViewPagerAdapter;

/**
 * 平台切页用的adapter，供ViewPager使用
 *
 *
 */
@SuppressWarnings("unchecked")
public class PlatformPagerAdapter extends ViewPagerAdapter {
PlatformGridView gridView;
private int rowCount;			// 行数
private List items;				// 元素的列表
private PlatformPageView[] pages;	// 页面数组
	View.OnClickListener clickListener;

	public PlatformPagerAdapter(PlatformGridView gridView) {
		this.gridView = gridView;
		items = new ArrayList();
		Platform[] ps = gridView.platformList;
		HashMap hp = gridView.hiddenPlatforms;
		if (ps != null) {
			if (hp != null && hp.size() > 0) {
				ArrayList<Platform> tmp = new ArrayList<Platform>();
				for (int i = 0, len = ps.length; i < len; i++) {
					Platform p = ps[i];
					if (!hp.containsKey(p.getName())) {
						tmp.add(p);
					}
				}

				ps = new Platform[tmp.size()];
				for (int i = 0, len = ps.length; i < len; i++) {
					ps[i] = tmp.get(i);
				}
			}
			items.addAll(Arrays.asList(ps));
		}
		ArrayList customers = gridView.customers;
		if (customers != null) {
			items.addAll(customers);
		}
		this.clickListener = gridView;
		pages = null;
		if (items != null) {
			// Page count rounds up: 14 items with a page size of 12 give 1 full page plus a
			// remainder, so 2 pages.
			int tmp = items.size() / gridView.PAGE_SIZE;
			if (items.size() % gridView.PAGE_SIZE > 0) {
				tmp++;
			}
			pages = new PlatformPageView[tmp];
		}
	}
	
	
	@Override
	public int getCount() {
		return pages == null ? 0 : pages.length;
	}

	@Override
	public View getView(int position, ViewGroup parent) {
		if (pages[position] == null) {
			// 加载
			int from = position * gridView.PAGE_SIZE;
			// count is the page's item count, capped at the list end: page 1 of 14 items at 12 per
			// page gives min(24, 14) - 12 = 2.
			int count = Math.min(from + gridView.PAGE_SIZE,
					items == null ? 0 : items.size())
					- position * gridView.PAGE_SIZE;
			Object[] subItems = new Object[count];
			
			for (int i = 0; i < subItems.length; i++) {
				subItems[i] = items.get(from + i);
			}
			// rowCount is set only when page 0 is built and then reused for every later page, so
			// all pages share the first page's row count.
			if (position == 0) {// 第一次生成，所以计算行数

				int itemCountPerLine = gridView.COLUMN_PER_LINE;
				rowCount = subItems.length / itemCountPerLine;
				if (subItems.length % itemCountPerLine > 0) {
					rowCount++;
				}
			}

			pages[position] = new PlatformPageView(this);
			pages[position].setItems(rowCount, subItems);
		}

		return pages[position];
	}

	@Override
	public void onScreenChange(int currentScreen, int lastScreen) {
		ImageView[] points = gridView.points;
		// Every dot is reset to gray before the current one turns white; points must have an entry
		// for each currentScreen index.
		for (int i = 0; i < points.length; i++) {
			points[i].setImageBitmap(gridView.grayPoint);
		}
		points[currentScreen].setImageBitmap(gridView.whitePoint);
	}

}
