// Stand-in for the installer's platform operations provider: this machine has no Windows registry,
// so a registry key is read as the system property of that name.
package com.ibm.cic.agent.core.commonNativeInstallAdapter;

public class PlatformOperationsProvider implements IPlatformOperationsProvider {

	private static final IPlatformOperationsProvider PROVIDER = new PlatformOperationsProvider();

	public static IPlatformOperationsProvider getProvider() {
		return PROVIDER;
	}

	public String regRead(String key) {
		return System.getProperty(key);
	}
}
