// Stand-in for the installer's platform operations interface, which the installer supplies at run time.
package com.ibm.cic.agent.core.commonNativeInstallAdapter;

public interface IPlatformOperationsProvider {

	String regRead(String key);
}
