/*
 * Finds the device's IPv4 address on the active network as a dotted string. On Wi-Fi it reads the
 * address from WifiManager; on mobile data it scans the network interfaces. Every path catches its
 * exceptions and falls back to an empty string.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class IpAddressHelper {
    public IpAddressHelper() {
        super();
    }

    public String getLocalIpAddress(Context context) {
        String address = "";
        try {
            NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.isConnected()) {
                // Network types other than Wi-Fi and mobile give an empty string.
                address = networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? this.getWifiIpAddress(context) : (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? this.getMobileIpAddress() : "");
            }
        }
        catch(Exception e) {
        }

        return address == null ? "" : address;
    }

    private String getMobileIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while(interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while(addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // Returns the first non-loopback IPv4 address in interface enumeration order;
                    // IPv6 addresses are skipped.
                    if(!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress().toString();
                    }
                }
            }
        }
        catch(Exception e) {
        }

        return "";
    }

    private String getWifiIpAddress(Context context) {
        String address = "";
        try {
            address = this.formatIpAddress(((WifiManager)context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress());
        }
        catch(Exception e) {
        }

        return address;
    }

    private String formatIpAddress(int ipAddress) {
        // WifiManager gives the address with the first octet in the lowest byte, so the bytes are
        // read from low to high; 0x0100A8C0 gives 192.168.0.1. The mask after each shift drops the
        // sign bits when the top octet is 128 or more.
        return (ipAddress & 255) + "." + (ipAddress >> 8 & 255) + "." + (ipAddress >> 16 & 255) + "." + (ipAddress >> 24 & 255);
    }
}
