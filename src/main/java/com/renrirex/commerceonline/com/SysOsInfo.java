/*
 * Builds a device and app description from values kept in the shared ObjectStores registry plus
 * live system data. sysOsInfo() reads the resolution, device id and network entries from that
 * store. It adds fixed app codes and the OS name and release, then takes an address from
 * GetHostIp. One model instance is held in a field and refilled on each call, so every caller gets
 * the same object back.
 */
package com.renrirex.commerceonline.com;

import android.os.Build;

import com.fendaria.common.ObjectStores;
import com.renrirex.commerceonline.model.sysOsInfoModel;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class SysOsInfo {

	sysOsInfoModel sysOsInfo = new sysOsInfoModel();

	public sysOsInfoModel sysOsInfo() {
		// Missing resolution entries become empty strings; deviceid and network are cast directly
		// and stay null when absent.
		String resolution1 = "";
		String resolution2 = "";
		if (ObjectStores.getInst().getObject("resolution1") != null) {
			resolution1 = ObjectStores.getInst().getObject("resolution1")
					.toString();
		}
		if (ObjectStores.getInst().getObject("resolution2") != null) {
			resolution2 = ObjectStores.getInst().getObject("resolution2")
					.toString();
		}

		sysOsInfo.setKsappcode("com.renrirex.mobileSale");
		sysOsInfo.setAppcode("com.renrirex.ets");
		sysOsInfo.setDeviceid((String) ObjectStores.getInst().getObject(
				"deviceid"));
		sysOsInfo.setNetwork((String) ObjectStores.getInst().getObject(
				"network"));
		sysOsInfo.setOs("AnroidPhone");
		sysOsInfo.setOsVersion("Android" + Build.VERSION.RELEASE);
		sysOsInfo.setResolution1(resolution1);
		sysOsInfo.setResolution2(resolution2);
		System.out.println(resolution1 + "*" + resolution2);
		sysOsInfo.setIp(GetHostIp());
		System.out.println("ip---->" + GetHostIp());
		return sysOsInfo;
	}

	/**
	 * Walks each interface and its addresses in enumeration order and returns the first
	 * non-loopback address whose text form is IPv4, so IPv6 addresses are passed over. Returns
	 * null if nothing matches or the interface lookup throws.
	 */
	public String GetHostIp() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> ipAddr = intf.getInetAddresses(); ipAddr
						.hasMoreElements();) {
					InetAddress inetAddress = ipAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						String hostAddress = inetAddress.getHostAddress();
						if (InetAddressUtils.isIPv4Address(hostAddress)) {
							return hostAddress;
						}
					}
				}
			}
		} catch (SocketException ex) {
		} catch (Exception e) {
		}
		return null;
	}

}
