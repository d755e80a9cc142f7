// Stand-in for the Baidu location SDK's listener type, which can't be had here. There is no
// location device, so no location is ever delivered to it.
package com.baidu.location;

public interface BDLocationListener {
}
