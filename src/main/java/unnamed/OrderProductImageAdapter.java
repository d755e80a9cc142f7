package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tellevo.mobile.water.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Product thumbnails of one order row; items are maps with "IMGURL" and "SPID".
 */
public class OrderProductImageAdapter extends BaseAdapter implements ImageLoadCallback {
	/**
	 * Raw list kept by reference through setItems; each element must be a Map.
	 */
	private List items = new ArrayList();
	private Context context;

	public OrderProductImageAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List value) {
		this.items = value;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= getCount()) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view must be an ImageView built below; its size and padding carry over.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			// 50dp square thumbnails with a small gap
			int size = (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			// The padding is in pixels, not dp, so the gap doesn't scale with density.
			imageView.setPadding(2, 2, 2, 2);
		}
		Map<String, Object> item = (Map<String, Object>) items.get(position);
		// A missing or null IMGURL shows the placeholder only.
		String imgUrl = item.get("IMGURL") == null ? "" : item.get("IMGURL").toString();
		// The placeholder is set first so a recycled view never keeps another product's image.
		imageView.setTag(imgUrl);
		imageView.setBackgroundResource(R.drawable.product_img_empty);
		if (!TextUtils.isEmpty(imgUrl)) {
			GoodsImageLoader.getInstance().display(imgUrl, imageView, this);
		}
		return imageView;
	}

	/**
	 * Sets a downloaded thumbnail when its view still shows the same URL.
	 */
	public void onImageLoaded(Bitmap bitmap, String url, ImageView imageView) {
		// A null bitmap leaves the placeholder; a tag that differs means the view now shows
		// another product.
		if (bitmap != null && imageView != null && url.equals(imageView.getTag())) {
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
	}
}
