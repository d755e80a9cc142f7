/*
 * Pull-to-refresh list adapter that pages a friend list from a ShareSDK Platform and shows each
 * friend as a row with an avatar, name, description and check icon. A pull calls onRequest, which
 * resets paging and asks for the first page; binding the last row asks for the next page. Platform
 * results reach onComplete, are parsed into FriendItem lists, and are posted through UIHandler to
 * handleMessage, which adds them to friends and refreshes the list. setPlatform must be called
 * before any load, because loadMore and parseFriends read platform.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.R;
import cn.sharesdk.framework.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;

import m.framework.ui.widget.asyncview.AsyncImageView;
import m.framework.ui.widget.asyncview.BitmapProcessor;
import m.framework.ui.widget.pulltorefresh.PullToRefreshListAdapter;
import m.framework.ui.widget.pulltorefresh.PullToRefreshView;

public class FriendListAdapter extends PullToRefreshListAdapter implements Handler.Callback, PlatformActionListener {
	/**
	 * Shows pull progress and the refreshing state above the list.
	 */
	private PullToRefreshHeader headerView;
	/** 当前平台 */
	private Platform platform;
	/** 当前数据页码 */
	private int pageIndex = -1;
	/** 是否还有更多数据 */
	private boolean hasMore = true;
	/** 已加载的好友，按id索引 */
	private HashMap friendMap;
	/** 控件图标 */
	private Bitmap checkedIcon, uncheckedIcon;

	/** 好友列表 */
	private ArrayList friends;

	/**
	 * Icons are looked up by name through R.getBitmapRes. When a lookup gives no positive id, that
	 * icon stays null and affected rows show no check image.
	 */
	public FriendListAdapter(PullToRefreshView lv) {
		super(lv);
        friendMap = new HashMap();
		friends = new ArrayList();
		headerView = new PullToRefreshHeader(getContext());
		int resId = R.getBitmapRes(getContext(), "auth_follow_cb_chd");
		if (resId > 0) {
			checkedIcon = BitmapFactory.decodeResource(lv.getResources(), resId);
		}
		resId = R.getBitmapRes(getContext(), "auth_follow_cb_unc");
		if (resId > 0) {
			uncheckedIcon = BitmapFactory.decodeResource(lv.getResources(), resId);
		}
	}

	/**
	 * Registers this adapter as the platform's action listener, so listFriend results arrive in
	 * onComplete, onError or onCancel.
	 */
	public void setPlatform(Platform platform) {
		this.platform = platform;
		platform.setPlatformActionListener(this);
	}
    @Override
    public void onReversed() {
        super.onReversed();
        headerView.resetArrow();
    }
	/**
	 * Requests page pageIndex + 1 with 15 friends per page. pageIndex starts at -1, so the first
	 * request after a reset asks for page 0. pageIndex advances only in onComplete, so calls made
	 * before a response repeat the same page, and nothing is requested once hasMore is false.
	 */
	private void loadMore() {
		if (hasMore) {
			int number = 15;
			int index = pageIndex + 1;
			platform.listFriend(number, index, null);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;
		// New rows are built in code as a horizontal LinearLayout: a 52dp avatar with 10dp side
		// and 5dp vertical margins, a text column with name and description, and a trailing check
		// icon. The holder is stored as the tag so recycled rows skip this setup.
		if (convertView == null) {
			LinearLayout llPage = new LinearLayout(parent.getContext());
			convertView = llPage;
			holder = new FriendViewHolder();
			convertView.setTag(holder);

			holder.avatar = new AsyncImageView(getContext());
			int avatarSize = R.dipToPx(getContext(), 52);
			int margin = R.dipToPx(parent.getContext(), 10);
			int m5 = R.dipToPx(parent.getContext(), 5);
			LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
			avatarParams.gravity = Gravity.CENTER_VERTICAL;
			avatarParams.setMargins(margin, m5, margin, m5);
			holder.avatar.setLayoutParams(avatarParams);
			llPage.addView(holder.avatar);

			LinearLayout llText = new LinearLayout(parent.getContext());
			llText.setPadding(0, margin, margin, margin);
			llText.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams llTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llTextParams.gravity = Gravity.CENTER_VERTICAL;
			// Weight 1 lets the text column fill the space left between the avatar and the check
			// icon.
			llTextParams.weight = 1;
			llText.setLayoutParams(llTextParams);
			llPage.addView(llText);

			holder.nameText = new TextView(parent.getContext());
			holder.nameText.setTextColor(0xFF000000);
			holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			holder.nameText.setSingleLine();
			llText.addView(holder.nameText);

			holder.descText = new TextView(parent.getContext());
			// Description text is black with alpha 0x7F, about half opacity, so it reads lighter
			// than the name.
			holder.descText.setTextColor(0x7F000000);
			holder.descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			holder.descText.setSingleLine();
			llText.addView(holder.descText);

			holder.checkIcon = new ImageView(parent.getContext());
			holder.checkIcon.setPadding(0, 0, margin, 0);
			LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			checkParams.gravity = Gravity.CENTER_VERTICAL;
			holder.checkIcon.setLayoutParams(checkParams);
			llPage.addView(holder.checkIcon);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}

		FriendItem data = getFriend(position);
		holder.nameText.setText(data.name);
		holder.descText.setText(data.description);
		holder.checkIcon.setImageBitmap(data.checked ? checkedIcon : uncheckedIcon);

        // While the list is flinging, only a cached, unrecycled bitmap is shown, with a
        // transparent placeholder otherwise. URLs are passed to execute only when the list is not
        // flinging.
        if (isFling()) {
            Bitmap cache = BitmapProcessor.getBitmapFromCache(data.imageUrl);
            if (cache == null || cache.isRecycled()) {
                holder.avatar.execute(null, android.R.color.transparent);
            } else {
                holder.avatar.setImageBitmap(cache);
            }
        } else {
            holder.avatar.execute(data.imageUrl);
        }

        // Binding the last row starts loading the next page, so scrolling to the end pages in more
        // friends.
        if (position == getCount() - 1) {
            loadMore();
        }
		return convertView;
	}

	/**
	 * Casts the stored element; an out-of-range position throws from ArrayList.get.
	 */
	public FriendItem getFriend(int position) {
		return (FriendItem) friends.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getFriend(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return friends == null ? 0 : friends.size();
	}

	@Override
	public View getHeaderView() {
		return headerView;
	}

	@Override
	public void onPullDown(int percent) {
		headerView.setPullProgress(percent);
	}

	@Override
	public void onRequest() {
		// Resets paging: pageIndex goes back to -1 and friendMap is emptied, so earlier ids are
		// accepted again. friends itself is cleared only when the first page arrives in
		// handleMessage.
		headerView.showRefreshing();
		pageIndex = -1;
		hasMore = true;
		friendMap.clear();
		loadMore();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Message code -1 makes handleMessage finish the hosting activity.
		UIHandler.sendEmptyMessage(-1, this);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap res) {
		// A null or empty parse result changes nothing. Otherwise pageIndex is advanced here,
		// before the data is posted with code 1 to the UI handler.
		ArrayList data = parseFriends(res);
		if (data != null && data.size() > 0) {
			pageIndex++;
			Message msg = new Message();
			msg.what = 1;
			msg.obj = data;
			UIHandler.sendMessage(msg, this);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
	}

	@SuppressWarnings({"rawtypes" })
	private ArrayList parseFriends(HashMap res) {
		ArrayList data = null;
		if (res != null && res.size() > 0) {
			// 有数据
			FriendItem item;
			data = new ArrayList();
			// For SinaWeibo, more pages remain while "total_number" exceeds the count collected so
			// far; for example, a total of 40 with 30 collected keeps hasMore true.
			if ("SinaWeibo".equals(platform.getName())) {
				for (HashMap u : (ArrayList<HashMap>) res.get("users")) {
					String id = String.valueOf(u.get("id"));
					if (!friendMap.containsKey(id)) {
						item = new FriendItem();
						item.id = id;
						item.name = String.valueOf(u.get("name"));
						item.description = String.valueOf(u.get("description"));
						item.imageUrl = String.valueOf(u.get("profile_image_url"));

						friendMap.put(item.id, item);
						data.add(item);
					}
				}
				hasMore = ((Integer) res.get("total_number")) > friendMap.size();
			} else if ("TencentWeibo".equals(platform.getName())) {
				// For TencentWeibo, friends are keyed by "name" and shown by "nick", and hasMore
				// is true when "hasnext" is 0. The description is the text of the first "tweet"
				// entry, and the avatar URL is "head" with "/100" appended.
				hasMore = ((Integer) res.get("hasnext")) == 0;
				for (HashMap u : (ArrayList<HashMap>) res.get("info")) {
					String id = String.valueOf(u.get("name"));
					if (!friendMap.containsKey(id)) {
						item = new FriendItem();
						item.name = String.valueOf(u.get("nick"));
						item.id = id;
						ArrayList<HashMap> tweets = (ArrayList<HashMap>) u.get("tweet");
						if (0 < tweets.size()) {
							item.description = String.valueOf(tweets.get(0).get("text"));
						}
						item.imageUrl = u.get("head") + "/100";

						friendMap.put(item.id, item);
						data.add(item);
					}
				}
			} else if ("Facebook".equals(platform.getName())) {
				// For Facebook, the avatar comes from picture.data.url when both maps are present,
				// the description stays unset, and hasMore follows whether "paging" has a "next"
				// key.
				for (HashMap u : (ArrayList<HashMap>) res.get("data")) {
					String id = String.valueOf(u.get("id"));
					if (!friendMap.containsKey(id)) {
						item = new FriendItem();
						item.id = id;
						item.name = String.valueOf(u.get("name"));
						HashMap<String, HashMap> picture = (HashMap<String, HashMap>) u.get("picture");
						if (picture != null) {
							HashMap from = picture.get("data");
							if (from != null) {
								item.imageUrl = String.valueOf(from.get("url"));
							}
						}

						friendMap.put(item.id, item);
						data.add(item);
					}
				}
				hasMore = ((HashMap) res.get("paging")).containsKey("next");
			} else if ("Twitter".equals(platform.getName())) {
				// For Twitter, friends are keyed by "screen_name", and this branch leaves hasMore
				// at its previous value.
				for (HashMap u : (ArrayList<HashMap>) res.get("users")) {
					String id = String.valueOf(u.get("screen_name"));
					if (!friendMap.containsKey(id)) {
						item = new FriendItem();
						item.id = id;
						item.name = String.valueOf(u.get("name"));
						item.description = String.valueOf(u.get("description"));
						item.imageUrl = String.valueOf(u.get("profile_image_url"));

						friendMap.put(item.id, item);
						data.add(item);
					}
				}
			}
		}
		return data;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A negative code, sent from onCancel, finishes the host; this cast requires the adapter's
		// context to be an Activity.
		if (msg.what < 0) {
			((Activity) getContext()).finish();
		} else {
			// onComplete has already incremented pageIndex, so the first page after a reset
			// arrives with 0 and replaces the list, while pages 1, 2 and later are appended.
			if (pageIndex <= 0) {
				friends.clear();
			}
			ArrayList data = (ArrayList) msg.obj;
			friends.addAll(data);
			notifyDataSetChanged();
		}
		// Returning false reports the message as not handled by this callback.
		return false;
	}
}
