/*
 * Turns the picture-list response into pages of the browser's ViewPager or into a warning dialog.
 * For a JSON result, each non-empty pic1 or pic2 source is decoded and stored on the browser. Each
 * one is also inflated into its own page view, and the collected pages back a new pager adapter.
 * Both dialogs are not cancelable and their buttons finish the browser.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tellevo.mobile.water.activity.PicBrowse;
import com.tellevo.mobile.water.activity.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 图片加载
 */
public final class PicBrowseUpdater implements Runnable {

    /**
     * Screen whose pictures, pager and dialogs are updated.
     */
    final PicBrowse browse;
    /**
     * Response text as passed in by the caller.
     */
    final String result;

    public PicBrowseUpdater(final PicBrowse browse, final String result) {
        this.browse = browse;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result means the request failed, and the page shows a timeout dialog. An empty
        // string means nothing was uploaded. Otherwise the result holds JSON with pic1 and pic2.
        if (result != null) {
            if (result.length() > 0) {
                try {
                    // A missing pic1 or pic2 key makes getString throw, which the catch below logs
                    // without setting an adapter.
                    JSONObject obj = new JSONObject(result);
                    String pic1 = obj.getString("pic1");
                    String pic2 = obj.getString("pic2");
                    LayoutInflater inflater = LayoutInflater.from(browse);
                    final ArrayList<View> viewlist = new ArrayList();
                    // Each non-empty source adds one page. With pic1 empty and pic2 set, the pager
                    // gets one page, and with both empty it gets none.
                    if (pic1.length() > 0) {
                        android.view.View view = inflater.inflate(R.layout.zh_pic_show_detail, null);
                        ImageView imageView = (ImageView) view.findViewById(R.id.zh_imageView_pic);
                        // The decoded drawable is kept on the browser as well as shown in the
                        // page's image view.
                        PicBrowse.setPic1(this.browse, ImageDecoder.loadDrawable(pic1));
                        imageView.setImageDrawable(PicBrowse.getPic1(browse));
                        viewlist.add(view);
                    }
                    if (pic2.length() > 0) {
                        android.view.View view = inflater.inflate(R.layout.zh_pic_show_detail, null);
                        ImageView imageView = (ImageView) view.findViewById(R.id.zh_imageView_pic);
                        PicBrowse.setPic2(this.browse, ImageDecoder.loadDrawable(pic2));
                        imageView.setImageDrawable(PicBrowse.getPic2(browse));
                        viewlist.add(view);
                    }
                    // Pages follow the order they were added, so pic1 comes before pic2.
                    PicPagerAdapter adapter = new PicPagerAdapter(this, viewlist);
                    PicBrowse.getPicPager(this.browse).setAdapter(adapter);
                } catch (Exception e) {
                    // Any failure while parsing or decoding is logged under PicBrowse and
                    // getResult, and the pager keeps its old state.
                    ErrorLogger.logError("PicBrowse", "getResult", e.toString());
                }
            } else {
                // The no-upload message leaves the browser only through its button.
                new AlertDialogBuilder(this.browse)
                        .setIcon(R.drawable.msg_warn)
                        .setCancelable(false)
                        .setMessage(R.string.noUploadPic)
                        .setPositiveButton(new PicBrowseNoUploadListener(this))
                        .create().show();
            }
        } else {
            // The network-timeout message leaves the browser only through its button.
            new AlertDialogBuilder(this.browse)
                    .setIcon(R.drawable.msg_warn)
                    .setCancelable(false)
                    .setMessage(R.string.network_overtTime)
                    .setPositiveButton(new PicBrowseNetErrorListener(this))
                    .create().show();
        }
    }
}
