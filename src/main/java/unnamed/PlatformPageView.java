/*
 * Builds one pager page as a vertical stack of rows, each a horizontal strip of equal-weight cells
 * showing a logo above a white single-line label. The adapter supplies the context, the column
 * count and the default click listener; setItems stores the row count and this page's items, then
 * builds the views.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.CustomerLogo;

/**
 * 某一页的内容，包括N行的GridView组成
 *
 *
 */
public class PlatformPageView extends LinearLayout {
	private PlatformPagerAdapter adapter;
	private OnClickListener clickListener;
	private int rowCount;
	private Object[] items;

	public PlatformPageView(PlatformPagerAdapter adapter) {
		super(adapter.gridView.getContext());
		this.adapter = adapter;
		this.clickListener = adapter.clickListener;
	}

	/**
	 * rowCount may exceed the rows this page's items fill; the extra rows are added empty.
	 */
	public void setItems(int rowCount, Object[] items) {
		this.rowCount = rowCount;
		this.items = items;
		buildGrid();
	}

	private void buildGrid() {
		int padding = cn.sharesdk.framework.utils.R.dipToPx(getContext(), 5);
		setPadding(0, padding, 0, padding);
		setOrientation(LinearLayout.VERTICAL);
		// lines rounds up: 7 items at 3 per line give 7 / 3 = 2 with remainder 1, so 3 lines.
		int itemCount = items == null ? 0 : items.length;
		int itemCountPerLine = adapter.gridView.COLUMN_PER_LINE;// 每行多少个元素
		int lines = itemCount / itemCountPerLine;// 行的个数
		if (itemCount % itemCountPerLine > 0) {
			lines++;
		}
		// All rows and cells share this one MATCH_PARENT, weight-1 params object, so rows split
		// the page height evenly and cells split each row's width evenly.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		// Looping to rowCount rather than lines gives every page the same number of equal rows, so
		// a short page's cells keep the same size.
		for (int i = 0; i < rowCount; i++) {
			// 宿主一行，要把每一行元素加载进去
			LinearLayout row = new LinearLayout(getContext());
			row.setLayoutParams(lp);
			row.setPadding(padding, 0, padding, 0);
			addView(row);

			if (i < lines) {
				// 列的个数

				for (int j = 0; j < itemCountPerLine; j++) {
					int position = i * itemCountPerLine + j;
					// Positions past the last item get an empty weighted cell so the filled cells
					// keep the width they have in a full row.
					if (position >= itemCount) {
						// 加一个空view进去
						LinearLayout emptyCell = new LinearLayout(getContext());
						emptyCell.setLayoutParams(lp);
						row.addView(emptyCell);
					} else {
						// 显示一个平台view
						LinearLayout item = createItemView(position,
								clickListener, getContext());
						// The item object is kept as the view's tag, so a listener receiving this
						// view can read which item it stands for.
						item.setTag(items[position]);
						item.setLayoutParams(lp);
						row.addView(item);
					}
				}
			}
		}
	}

	private LinearLayout createItemView(int position,
			View.OnClickListener clickListener, Context context) {
		Bitmap logo;
		String itemString;
		// Anything that is not a Platform is cast to CustomerLogo, whose own listener replaces the
		// shared one for this cell only.
		if (items[position] instanceof Platform) {
			Platform pf = (Platform) items[position];
			logo = loadLogo(pf);
			itemString = getLabel(pf);
		} else {
			CustomerLogo cl = (CustomerLogo) items[position];
			logo = cl.logo;
			itemString = cl.label;
			clickListener = cl.listener;
		}

		LinearLayout item = new LinearLayout(context);
		item.setOrientation(LinearLayout.VERTICAL);

		// logo视图
		ImageView logoIv = new ImageView(context);
		int logoPadding = cn.sharesdk.framework.utils.R.dipToPx(context, 5);
		logoIv.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
		logoIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LayoutParams logoLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		logoLp.setMargins(logoPadding, logoPadding, logoPadding, logoPadding);
		logoLp.gravity = Gravity.CENTER_HORIZONTAL;
		logoIv.setLayoutParams(logoLp);
		logoIv.setImageBitmap(logo);
		item.addView(logoIv);

		// 文字标签
		TextView itemTv = new TextView(context);
		itemTv.setTextColor(0xffffffff);
		itemTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		itemTv.setSingleLine();
		itemTv.setIncludeFontPadding(false);

		LayoutParams tvLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tvLp.gravity = Gravity.CENTER_HORIZONTAL;
		tvLp.weight = 1;
		tvLp.setMargins(logoPadding, 0, logoPadding, logoPadding);
		itemTv.setLayoutParams(tvLp);
		itemTv.setText(itemString);
		item.addView(itemTv);

		item.setOnClickListener(clickListener);

		return item;
	}

	/**
	 * Looks up a drawable named "logo_" plus the platform name and decodes it; a null platform or
	 * name gives a null bitmap.
	 */
	private Bitmap loadLogo(Platform pf) {
		Bitmap logo = null;
		if (pf == null) {
		} else {
			String platformName = pf.getName();
			if (platformName == null) {
			} else {
				String logoRes = "logo_" + platformName;
				int resId = cn.sharesdk.framework.utils.R.getBitmapRes(
						getContext(), logoRes);
				logo = BitmapFactory.decodeResource(getResources(), resId);
			}
		}
		return logo;
	}

	/**
	 * The platform name is used as a string resource name; a null platform or name gives an empty
	 * label, while a name with no matching resource gives null.
	 */
	private String getLabel(Platform pf) {
		String pn;
		if (pf == null) {
			pn = "";
		} else {
			String pns = pf.getName();
			if (pns == null) {
				pn = "";
			} else {
				int resId = cn.sharesdk.framework.utils.R.getStringRes(
						getContext(), pns);
				if (resId > 0) {
					pn = getContext().getString(resId);
				} else {
					pn = null;
				}
			}
		}
		return pn;
	}

}
