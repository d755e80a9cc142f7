package unnamed;

import com.tellevo.mobile.water.activity.ServiceManager;

/**
 * Fetches the image on this thread and hands it to the manager's handler to be shown.
 */
public final class LoadImageRunnable implements Runnable {
  final ServiceManager manager;
  final String imageUrl;

  public LoadImageRunnable(ServiceManager manager, String imageUrl) {
    this.manager = manager;
    this.imageUrl = imageUrl;
  }

  @Override
  public void run() {
    manager.handler.post(new ShowImageRunnable(this, ImageDecoder.loadDrawable(imageUrl)));
  }
}
