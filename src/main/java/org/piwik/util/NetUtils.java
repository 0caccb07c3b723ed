/*
 * Picks a local network address by scanning the device's interfaces.
 */
package org.piwik.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetUtils
{

	/**
	 * This device's first non-loopback address, IPv4 when useIPv4 is true and IPv6 otherwise, or ""
	 * when there is none.
	 */
	public static String getIPAddress(boolean useIPv4)
	{
		try
		{
			// Interfaces and addresses are taken in the order the platform lists them, and the
			// first match wins. A SocketException is printed and ends in "", the same result as
			// finding no match.
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses()))
				{
					// Any address that is not Inet4Address counts as IPv6 here.
					if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4)
						return address.getHostAddress();
				}
			}
		}
		catch (SocketException e)
		{
			e.printStackTrace();
		}
		return "";
	}
}
