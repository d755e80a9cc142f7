/*
 * Puts the photo screen's loaded drawable into its image view.
 */
package unnamed;

import com.tellevo.mobile.water.activity.PersonnelPhoto;

/**
 * 图片加载
 */
public final class PersonnelPhotoUpdater implements Runnable {

    final PersonnelPhoto photo;

    public PersonnelPhotoUpdater(final PersonnelPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void run() {
        // A null drawable leaves the image view unchanged.
        if (PersonnelPhoto.getPhotoDrawable(this.photo) != null)
            PersonnelPhoto.getPhotoView(this.photo).setImageDrawable(PersonnelPhoto.getPhotoDrawable(this.photo));
    }
}
