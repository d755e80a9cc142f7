/*
 * Requests the picture list for the ID passed to the browser. The request name comes from the
 * browser, and the raw response goes to its handler.
 */
package unnamed;

import com.tellevo.mobile.water.activity.PicBrowse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取图片列表
 */
public final class PicListLoader implements Runnable {

    final PicBrowse browse;

    public PicListLoader(final PicBrowse browse) {
        this.browse = browse;
    }

    @Override
    public void run() {
        List<NameValuePair> nvps = new ArrayList();
        // An intent without ID sends 0.
        int id = browse.getIntent().getIntExtra("ID", 0);
        nvps.add(new BasicNameValuePair("ID", String.valueOf(id)));
        // The call name is chosen by the browser, so one loader serves whichever picture request
        // the browser is set to.
        String result = ApiClient.request(PicBrowse.getPicRequestName(browse), nvps);
        // The response is passed unchanged to handlePicListResult.
        PicBrowse.handlePicListResult(browse, result);
    }
}
