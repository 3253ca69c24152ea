/*
 * Walks the network interfaces in the order the system lists them and returns the text form of the
 * first IPv4 address that is not loopback. IPv6 addresses are skipped, and no match or a
 * SocketException gives null.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.core;

import com.oblelio.fusionsdk.util.JyLog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class KkuuIpUtil {

	/**
	 * 网卡上第一个非回环的 IPv4 地址，没有时返回null
	 */
	public static String getLocalIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			JyLog.e(e.getMessage(), e);
		}
		return null;
	}
}
