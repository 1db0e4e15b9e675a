package com.bralario.util;

import com.bralario.updates.RegistryInterface;

import org.apache.log4j.Logger;

/**
 * Adapts the software to operate in both a proxied
 * and unproxied environment.  In order for the software to
 * operate outside of a company firewall, the JRE requires
 * information about the user's proxy server.  This class
 * stores the user's proxy configuration in the system
 * registry and applies it to the JRE proxy properties.
 */
public class WebProxyAdapter {

	/**
	 * Messages are logged under the Bootstrap class's category, not this class's.
	 */
	private static Logger mLog = Logger.getLogger(com.bralario.updates.Bootstrap.class);
	public static final String CLASS_NAME = "WebProxyAdapter";
	// Keys of the values stored in the system registry.
	public static final String REG_PROXYHOST = "proxyhost";
	public static final String REG_PROXYPORT = "proxyport";
	public static final String REG_PROXYENABLED = "proxyenabled";

	/**
	 * Sets the proxy property required by <tt>java.net.URLConnection</tt> class.
	 * @param aClass The class to use for getting system registry information.<br>
	 * Note:  This parameter must be a class within the archive requiring the value.
	 */
	public static void setProxy(Class aClass) {

		System.out.println("Setting proxy to " + WebProxyAdapter.getProxyURL(aClass) + " " + WebProxyAdapter.getProxyPort(aClass) + (WebProxyAdapter.isProxyEnabled(aClass) ? "true" : "false"));
		// These values go into a Hashtable, which rejects null, so a host and port must be stored
		// in the registry before this is called.
		System.getProperties().put("proxyHost", WebProxyAdapter.getProxyURL(aClass));
		System.getProperties().put("proxyPort", WebProxyAdapter.getProxyPort(aClass));
		System.getProperties().put("proxySet", WebProxyAdapter.isProxyEnabled(aClass) ? "true" : "false");
		// Today's JRE reads the http. names, so they are set while the proxy is enabled.
		if (WebProxyAdapter.isProxyEnabled(aClass)) {
			System.setProperty("http.proxyHost", WebProxyAdapter.getProxyURL(aClass));
			System.setProperty("http.proxyPort", WebProxyAdapter.getProxyPort(aClass));
		} else {
			// Clearing the http. properties makes a disabled proxy take effect for connections
			// opened afterwards.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	/**
	 * Updates the proxy host, port, and status.
	 *<ul>
	 * <li>Updates the system registry
	 * <li>Updates the proxy property required by <tt>java.net.URLConnection</tt>.
	 *</ul>
	 * @param aClass The class to use for getting system registry information.<br>
	 * Note:  This parameter must be a class within the archive requiring the value.
	 * @param host The proxy URL or IP value.
	 * @param port The proxy port.
	 * @param enabled Is the proxy server enabled or disabled.
	 */
	public static void updateProxySettings(Class aClass, String host, String port, boolean enabled) {

		// The registry is written first because setProxy reads the values back from it.
		RegistryInterface.setRegistryValue(aClass, REG_PROXYHOST, host);
		RegistryInterface.setRegistryValue(aClass, REG_PROXYPORT, port);
		RegistryInterface.setRegistryValue(aClass, REG_PROXYENABLED, enabled ? "true" : "false");

		WebProxyAdapter.setProxy(aClass);
	}

	/**
	 * @return The proxy URL or IP string from the system registry.
	 *@param aClass The class to use for getting system registry information.
	 */
	public static String getProxyURL(Class aClass) {

		return RegistryInterface.getRegistryValue(aClass, REG_PROXYHOST);
	}

	/**
	 * @return The proxy port string from the system registry.
	 * @param aClass The class to use for getting system registry information.
	 */
	public static String getProxyPort(Class aClass) {

		return RegistryInterface.getRegistryValue(aClass, REG_PROXYPORT);
	}

	/**
	 * @return <i>True</i> if the registry indicates that a proxy server is being used.  Otherwise <i>False</i> is returned.
	 * @param aClass The class to use for getting system registry information.
	 */
	public static boolean isProxyEnabled(Class aClass) {

		// A missing value or any text other than yes/true/y/t, in any case, counts as disabled.
		return MiscUtils.isTrue(RegistryInterface.getRegistryValue(aClass, REG_PROXYENABLED));
	}
}
