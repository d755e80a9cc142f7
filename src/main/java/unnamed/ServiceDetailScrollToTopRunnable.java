package unnamed;

import com.tellevo.mobile.water.activity.ServiceDetail;

/** Scrolls the service detail back to the top. */
final class ServiceDetailScrollToTopRunnable implements Runnable {
  /**
   * Resets the detail's scroll to the top.
   */
  final ServiceDetailParser parent;

  /**
   * Holds the parser, whose detail field gives the screen when the task runs.
   */
  ServiceDetailScrollToTopRunnable(ServiceDetailParser parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    ServiceDetail.getScrollView(parent.detail).scrollTo(0, 0);
  }
}
