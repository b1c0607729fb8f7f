/*
 * Saves and connects Wi-Fi networks by SSID through the platform WifiManager held by a singleton.
 * init must run before any other method, because it supplies the manager and captures the
 * connection info. connect builds a configuration from an SSID, password and type, drops any saved
 * entry with the same SSID, then adds and enables the new one. connectBySsid instead looks up an
 * already saved network id, and if enabling it fails, tries the saved networks from last to first.
 * configuredNetworks is a snapshot that findNetworkId refreshes and connectBySsid then reuses.
 */
package com.prireno.common.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class WifiUtils {

	private static WifiUtils instance = null;

	private WifiManager wifiManager;
	/**
	 * Stays null until refreshConfiguredNetworks runs, and becomes null again whenever the
	 * platform returns no list.
	 */
	private List configuredNetworks;
	/**
	 * Captured once in init, so getCurrentSsid and getCurrentNetworkId report the connection as it
	 * was then, not as it is now.
	 */
	private WifiInfo connectionInfo;

	private WifiUtils() {
	}

	public static WifiUtils getInstance() {
		if (instance == null)
			instance = new WifiUtils();
		return instance;
	}

	/**
	 * 创建WifiConfiguration
	 * 
	 * @param ssid
	 * @param password
	 * @param type
	 *            17:no password 18:wep password 19:wpa password
	 * @return
	 */
	private WifiConfiguration createConfiguration(String ssid, String password,
			int type) {
		// The password itself is never logged; only asterisks show that one was given.
		Log.v("WifiUtils", "SSID = " + ssid + "## Password = "
				+ (TextUtils.isEmpty(password) ? "" : "******")
				+ "## Type = " + type);
		WifiConfiguration wifiConfig = new WifiConfiguration();
		wifiConfig.allowedAuthAlgorithms.clear();
		wifiConfig.allowedGroupCiphers.clear();
		wifiConfig.allowedKeyManagement.clear();
		wifiConfig.allowedPairwiseCiphers.clear();
		wifiConfig.allowedProtocols.clear();
		// Quoted form for a plain-text SSID; findConfiguration and findNetworkId compare against
		// the same quoted string.
		wifiConfig.SSID = "\"" + ssid + "\"";
		LogUtils.debug("WifiUtils",
				"connect wifi by enableNetwork method, Add by alex.kim");

		// Any saved entry with this SSID is removed first, so the configuration added later
		// replaces it instead of sitting beside it.
		WifiConfiguration tempConfig = this.findConfiguration(ssid);
		if (tempConfig != null) {
			wifiManager.removeNetwork(tempConfig.networkId);
		}
		LogUtils.info("添加中-----------------");
		// An empty password forces the open-network branch, whatever type was passed.
		if (TextUtils.isEmpty(password)) {
			type = 17; // WIFICIPHER_NOPASS
		}

		if (type == 17) // WIFICIPHER_NOPASS
		{
			wifiConfig.wepKeys[0] = "\"" + password + "\"";
			wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			wifiConfig.wepTxKeyIndex = 0;
		}
		else if (type == 18) // WIFICIPHER_WEP
		{
			wifiConfig.wepKeys[0] = "\"" + password + "\"";
			wifiConfig.hiddenSSID = true;
			wifiConfig.allowedAuthAlgorithms.set(1);
			wifiConfig.allowedGroupCiphers.set(3);
			wifiConfig.allowedGroupCiphers.set(2);
			wifiConfig.allowedGroupCiphers.set(0);
			wifiConfig.allowedGroupCiphers.set(1);
			wifiConfig.allowedKeyManagement.set(0);
			wifiConfig.wepTxKeyIndex = 0;
			if (!TextUtils.isEmpty(password)) {
				// A key of 10, 26 or 58 hex digits is stored unquoted as raw hex; anything else is
				// quoted as a text passphrase. For example, "1A2B3C4D5E" stays bare while "secret"
				// becomes "\"secret\"".
				if (isWepKey(password)) {
					wifiConfig.wepKeys[0] = password;
				} else {
					wifiConfig.wepKeys[0] = "\"" + password + "\"";
				}
			}

			wifiConfig.allowedAuthAlgorithms
					.set(WifiConfiguration.AuthAlgorithm.OPEN);
			wifiConfig.allowedAuthAlgorithms
					.set(WifiConfiguration.AuthAlgorithm.SHARED);
			wifiConfig.allowedKeyManagement
					.set(WifiConfiguration.KeyMgmt.NONE);
			wifiConfig.wepTxKeyIndex = 0;

		}
		else if (type == 19) // WIFICIPHER_WPA
		{
			// WPA passphrase quoted as text; both TKIP and CCMP ciphers are allowed for group and
			// pairwise use.
			wifiConfig.preSharedKey = "\"" + password + "\"";
			wifiConfig.hiddenSSID = true;
			wifiConfig.allowedAuthAlgorithms
					.set(WifiConfiguration.AuthAlgorithm.OPEN);
			wifiConfig.allowedGroupCiphers
					.set(WifiConfiguration.GroupCipher.TKIP);
			wifiConfig.allowedKeyManagement
					.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			wifiConfig.allowedPairwiseCiphers
					.set(WifiConfiguration.PairwiseCipher.TKIP);
			wifiConfig.allowedGroupCiphers
					.set(WifiConfiguration.GroupCipher.CCMP);
			wifiConfig.allowedPairwiseCiphers
					.set(WifiConfiguration.PairwiseCipher.CCMP);
			wifiConfig.status = WifiConfiguration.Status.ENABLED;
		}
		return wifiConfig;

	}

	private boolean isWepKey(String key) {
		int len = key.length();
		/** WEP-40, WEP-104, and some vendors using 256-bit WEP (WEP-232?) */
		return (len == 10 || len == 26 || len == 58) && isHexString(key);
	}

	private boolean isHexString(String s) {
		boolean success = true;
		// Scans from the last character and stops at the first one that is not hex. An empty
		// string yields true, but isWepKey's length check already rules it out.
		for (int i = s.length() - 1; i >= 0; i--) {
			final char c = s.charAt(i);
			if (!('0' <= c && c <= '9' || 'A' <= c && c <= 'F' || 'a' <= c
					&& c <= 'f')) {
				success = false;
				break;
			}
		}
		return success;
	}

	/**
	 * 取出Wifi的network id.
	 * 
	 * @param ssid
	 * @return 未找到时-1, 没有已保存的列表时-2
	 */
	public int findNetworkId(String ssid) {
		refreshConfiguredNetworks();

		// getConfiguredNetworks获得的是在设备上保存过的network对象列表
		if (configuredNetworks != null) {

			Log.i("IsConfiguration", String.valueOf(configuredNetworks.size()));

			for (int i = 0; i < configuredNetworks.size(); i++) {
				Log.i(((WifiConfiguration) configuredNetworks.get(i)).SSID, i
						+ "="
						+ String.valueOf(((WifiConfiguration) configuredNetworks
								.get(i)).networkId));
				// Comparison ignores case, and the first saved entry that matches wins.
				if (((WifiConfiguration) configuredNetworks.get(i)).SSID
						.equalsIgnoreCase("\"" + ssid + "\"")) {

					return ((WifiConfiguration) configuredNetworks.get(i)).networkId;
				}
			}
		} else {
			return -2;
		}

		return -1;
	}

	public void init(Context context) {

		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		connectionInfo = wifiManager.getConnectionInfo();
	}

	public boolean connectNetwork(int netId) {
		boolean isConnSucc = false;
		// Negative ids (not saved) are never enabled.
		if (netId >= 0) {
			// Passing true asks the platform to disable the other saved networks while this one
			// connects.
			isConnSucc = getWifiManager().enableNetwork(netId, true);
		}
		
		LogUtils.debug("isConnSucc===" + isConnSucc);
		// reconnect is called inside the log message, so it runs on every call, even for a
		// negative id; removing this log line would also remove the reconnect.
		LogUtils.debug("getWifiManager().reconnect()===" + getWifiManager().reconnect());
		return isConnSucc;
	}

	/**
	 * connect wifi with wifiConfig
	 */
	public boolean connectConfiguration(WifiConfiguration wifiConfig) {
		boolean enabled = false;
		if (wifiConfig == null) {
			LogUtils.error("WifiUtils", "wifiConfig is null!");
			return enabled;
		}

		// addNetwork returns the new id, or -1 if the platform rejects the configuration.
		int wcgID = wifiManager.addNetwork(wifiConfig);

		enabled = wifiManager.enableNetwork(wcgID, true);
		// The reconnect result is only logged; the return value depends on enableNetwork alone.
		boolean reconnected = wifiManager.reconnect();

		LogUtils.debug("wcgID===" + wcgID);
		LogUtils.debug("ebableNet===" + enabled);
		LogUtils.debug("localWifiManager.reconnect()===" + reconnected);
		return enabled;
	}

	/**
	 * connect wifi with ssid password and type
	 * 
	 * @param ssid
	 * @param password
	 * @param type
	 */
	public boolean connect(String ssid, String password, int type) {
		boolean connected;
		WifiConfiguration wifiConfig = this.createConfiguration(ssid, password,
				type);

		connected = this.connectConfiguration(wifiConfig);

		return connected;
	}

	public boolean enableWifi() {
		if (!wifiManager.isWifiEnabled()) {
			// Returns the platform's result only when Wi-Fi had to be switched on; otherwise
			// returns true.
			return wifiManager.setWifiEnabled(true);
		}
		return true;

	}

	public boolean connectBySsid(final String ssid) {
		boolean isConnSucc = false;
		// The result is ignored; the lookup goes ahead even if Wi-Fi could not be enabled.
		this.enableWifi();
		int netId = this.findNetworkId(ssid);
		// -2 means there was no saved list, so nothing is tried and false is returned.
		if (netId != -2) {
			LogUtils.debug("netId===" + netId);
			
			// A -1 (SSID not saved) skips the direct enable but still falls through to the
			// fallback loop below.
			if(netId >= 0){
				isConnSucc = this.getWifiManager().enableNetwork(netId, true);
			}
			
			LogUtils.debug("isConnSucc===" + isConnSucc);
			if (!isConnSucc) {
				// 依次尝试已保存的网络
				for (int i = this.configuredNetworks.size() - 1; i > -1; i--) {
					Log.i(((WifiConfiguration) this.configuredNetworks.get(i)).SSID,
							String.valueOf(((WifiConfiguration) this.configuredNetworks
									.get(i)).networkId));
					try {

						 if (this.getWifiManager().enableNetwork(((WifiConfiguration) this.configuredNetworks
						 .get(i)).networkId, true)
						 && this.getWifiManager().reconnect()) {
							return true;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}else{
				LogUtils.debug("getWifiManager().reconnect()===" + getWifiManager().reconnect());
			}
		}
		return isConnSucc;

	}

	

	/**
	 * 查看以前是否已经配置过该结点
	 */
	public WifiConfiguration findConfiguration(String ssid) {
		// Queries the platform directly each time instead of using the configuredNetworks
		// snapshot.
		List existingConfigs = wifiManager.getConfiguredNetworks();
		System.out.println("IsExsits existingConfigs=" + existingConfigs
				+ " ,  SSID=" + ssid);
		if (existingConfigs != null) {
			for (Iterator iterator = existingConfigs.iterator(); iterator
					.hasNext();) {
				WifiConfiguration existingConfig = (WifiConfiguration) iterator
						.next();
				if (existingConfig.SSID.equalsIgnoreCase("\"" + ssid + "\"")) { // 对比SSID
					return existingConfig;
				}
			}
		}
		return null;
	}

	public void refreshConfiguredNetworks() {
		this.configuredNetworks = this.wifiManager.getConfiguredNetworks();
	}

	public String getCurrentSsid() {
		String ssid = this.connectionInfo.getSSID();
		if (!TextUtils.isEmpty(ssid)) {
			if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
				// Strips the surrounding quotes, so "\"Home\"" becomes Home; a null or empty SSID
				// gives "".
				ssid = ssid.substring(1, ssid.length() - 1);
			}
		} else {
			ssid = "";
		}
		return ssid;
	}

	public int getCurrentNetworkId() {

		// -1 when no connection info was captured at init.
		return this.connectionInfo == null ? -1 : this.connectionInfo
				.getNetworkId();
	}


	public WifiManager getWifiManager() {
		return this.wifiManager;
	}

}
