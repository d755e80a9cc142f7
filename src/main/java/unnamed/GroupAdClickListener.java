/*
 * Opens the product list for a clicked ad, with Type set to "GROUP" and ID taken from the view's
 * tag_position tag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ShowProductList;

public final class GroupAdClickListener implements View.OnClickListener {
    final CompanyHome home;

    public GroupAdClickListener(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.home, ShowProductList.class);
        intent.putExtra("Type", "GROUP");
        // The tag is cast to Integer, so it must be unset or an Integer; AdBannerRunnable stores
        // the ad's flid there.
        intent.putExtra("ID", (Integer) view.getTag(R.id.tag_position));
        this.home.startActivity(intent);
    }
}
