package unnamed;

import com.tellevo.mobile.water.activity.ServiceManager;

/**
 * Hands the image work over to the manager's handler thread instead of doing it here.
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
    manager.handler.post(new ShowImageRunnable(this));
  }
}
