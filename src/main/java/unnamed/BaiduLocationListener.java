package unnamed;

import com.baidu.location.BDLocationListener;

/**
 * Registered with the location client at start; no screen reads the location.
 */
public final class BaiduLocationListener implements BDLocationListener {
}
