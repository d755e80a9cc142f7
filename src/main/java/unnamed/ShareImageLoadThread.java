/*
 * Loads the share image on its own thread. It reads imageUrl from the edit page's request data and
 * stores the bitmap on the page; on success it sends message 1 through UIHandler to
 * ThumbShowHandler.
 */
package unnamed;

import cn.sharesdk.framework.utils.BitmapHelper;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.EditPage;

/**
 * @func:加载图片线程(分享按钮)
 */
public final class ShareImageLoadThread extends Thread {
    final EditPage page;

    public ShareImageLoadThread(EditPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        String path = String.valueOf(page.reqData.get("imageUrl"));
        try {
            // shareImage is set before loading, so any failure turns it back off and no message is
            // sent.
            page.shareImage = true;
            page.image = BitmapHelper.getBitmap(page.activity, path);
        } catch (Throwable t) {
            t.printStackTrace();
            page.shareImage = false;
            page.image = null;
        }
        if (page.shareImage) {
            UIHandler.sendEmptyMessage(1, new ThumbShowHandler(this));
        }
    }
}
