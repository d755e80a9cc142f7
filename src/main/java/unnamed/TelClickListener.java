/*
 * Click handler that joins "tel:" with the held CompanyHome's company_call_center text and passes
 * the parsed URI to the system dialer.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.R;

/**
 * Home phone entry: opens the dialer with the call-centre number.
 */
public final class TelClickListener implements View.OnClickListener {
    final CompanyHome home;

    public TelClickListener(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void onClick(View view) {
        // ACTION_DIAL only fills the number in, and the user still presses call, so no call
        // permission is needed.
        this.home.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.home.getText(R.string.company_call_center))));
    }
}
