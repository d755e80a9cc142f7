/*
 * Opens the picture preview screen, passing the clicked view's tag as the PATH extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintManager;
import com.tellevo.mobile.water.activity.PictureBreviary;

public final class PictureClickListener implements View.OnClickListener {
    final ComplaintManager manager;

    public PictureClickListener(ComplaintManager complaintManager) {
        this.manager = complaintManager;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.manager, PictureBreviary.class);
        // The view must have a tag; a null tag makes toString throw NullPointerException.
        intent.putExtra("PATH", view.getTag().toString());
        this.manager.startActivity(intent);
    }
}
