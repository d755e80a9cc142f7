/*
 * On picking a city, stores its CITYID in AppConfig.cityId, opens the login screen and closes the
 * city list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tellevo.mobile.water.activity.ChooseCityListing;
import com.tellevo.mobile.water.activity.UserLogin;

import java.util.Map;

public final class CityItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCityListing activity;

    public CityItemClickListener(ChooseCityListing chooseCityListing) {
        this.activity = chooseCityListing;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clicks with a negative id are ignored entirely, so the list stays open.
        if (id >= 0) {
            Map map = (Map) ChooseCityListing.getCityList(this.activity).get(position);
            // A null row still finishes the screen, but leaves cityId unchanged and opens nothing.
            if (map != null) {
                // CITYID must hold an Integer; any other type throws ClassCastException here.
                AppConfig.cityId = ((Integer) map.get("CITYID")).intValue();
                this.activity.startActivity(new Intent(this.activity, UserLogin.class));
            }
            this.activity.finish();
        }
    }
}
