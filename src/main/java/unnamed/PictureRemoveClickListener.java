/*
 * Clears one of the two complaint photo slots, chosen by the clicked view's tag.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintManager;

public final class PictureRemoveClickListener implements View.OnClickListener {
    final ComplaintManager manager;

    public PictureRemoveClickListener(ComplaintManager complaintManager) {
        this.manager = complaintManager;
    }

    @Override
    public void onClick(View view) {
        // The view's tag tells which photo slot to clear
        int intValue = Integer.valueOf(view.getTag().toString()).intValue();
        // Tag "1" clears slot one and tag "2" clears slot two; other numbers do nothing, and a
        // non-numeric tag throws NumberFormatException.
        if (intValue == 1) {
            ComplaintManager.getPhotoOneImage(this.manager).setImageDrawable(null);
            // Hiding the layout frees the slot, and CameraClickListener checks this visibility
            // before allowing another photo.
            ComplaintManager.getPhotoOneLayout(this.manager).setVisibility(View.GONE);
        } else if (intValue == 2) {
            ComplaintManager.getPhotoTwoImage(this.manager).setImageDrawable(null);
            ComplaintManager.getPhotoTwoLayout(this.manager).setVisibility(View.GONE);
        }
    }
}
