package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tellevo.mobile.water.activity.ServiceManager;

/**
 * Shows the image that the loader thread fetched and hides the picture area if loading failed.
 */
final class ShowImageRunnable implements Runnable {
  final LoadImageRunnable parent;
  final Drawable drawable;

  ShowImageRunnable(LoadImageRunnable parent, Drawable drawable) {
    this.parent = parent;
    this.drawable = drawable;
  }

  @Override
  public void run() {
    // A null drawable means no picture, so the whole process image block is removed.
    if (drawable != null) {
      ServiceManager.getFlowImage(parent.manager).setImageDrawable(drawable);
    } else {
      ServiceManager.getFlowImageLayout(parent.manager).setVisibility(View.GONE);
    }
  }
}
