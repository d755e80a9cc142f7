package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tellevo.mobile.water.activity.ServiceManager;

/**
 * Loads the image on whichever thread runs the handler and hides the picture area if loading
 * fails.
 */
final class ShowImageRunnable implements Runnable {
  final LoadImageRunnable parent;

  ShowImageRunnable(LoadImageRunnable parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    Drawable drawable = ImageDecoder.loadDrawable(parent.imageUrl);
    // A null drawable means no picture, so the whole process image block is removed.
    if (drawable != null) {
      ServiceManager.getFlowImage(parent.manager).setImageDrawable(drawable);
    } else {
      ServiceManager.getFlowImageLayout(parent.manager).setVisibility(View.GONE);
    }
  }
}
