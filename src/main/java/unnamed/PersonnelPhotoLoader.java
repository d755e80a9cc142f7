/*
 * Requests a staff member's photo by city and name through the getPersonnelPhoto call. The raw
 * response goes to the photo screen's handler.
 */
package unnamed;

import com.tellevo.mobile.water.activity.PersonnelPhoto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 人员照片查询
 */
public final class PersonnelPhotoLoader implements Runnable {

    final PersonnelPhoto photo;

    public PersonnelPhotoLoader(final PersonnelPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void run() {
        List<NameValuePair> nvps = new ArrayList();
        nvps.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
        // The name comes from the NAME extra of the screen's launching intent; if it is absent,
        // the pair carries a null value.
        nvps.add(new BasicNameValuePair("ZName", this.photo.getIntent().getStringExtra("NAME")));
        // The response is passed unchanged to handlePhotoResult.
        PersonnelPhoto.handlePhotoResult(this.photo, ApiClient.request("getPersonnelPhoto", nvps));
    }
}
