package com.ibm.jre.stop.racservice.uninstall;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Properties;

/**
 * Stops the IBM Rational Agent Controller service during uninstall.
 * 
 */

public class StopRACServiceUninstall {

	private static final String CDI_REF_PATH = "/etc/IBM/IBMAGENT_70/.sdpinst/cdi_ref.properties";
	private static final String RAC_INSTALL_PATH_KEY = "rac_install_info.installLocation.location";

	public void run() {
		/*
		 * Only act when the agent controller is flagged for uninstall.
		 */
		String RACproperty = System.getProperty("RACStatusUninstall");
		// Any value starting with "1", such as "1" or "10", triggers the stop; an unset property
		// stops nothing.
		if ((RACproperty == null) || !RACproperty.startsWith("1")) {
			return;
		}
		/*
		 * Stop IBM Rational Agent Controller service in Windows
		 */
		if ("win32".equals(org.eclipse.core.runtime.Platform.getOS())) {
			try {
				Runtime rt = Runtime.getRuntime();
				Process myProc = rt
						.exec("net stop \"IBM Rational Agent Controller\"");
				// Waiting means run() returns only after the stop command has exited.
				myProc.waitFor();
			}

			catch (Exception ex) {
			}
		}
		/*
		 * Stop IBM Rational Agent Controller service in Linux
		 */
		if ("linux".equals(org.eclipse.core.runtime.Platform.getOS())) {
			Properties cdi_prop = new Properties();
			try {
				try (FileInputStream fin = new FileInputStream(CDI_REF_PATH)) {
					cdi_prop.load(fin);
				}
				String RACPath = cdi_prop.getProperty(RAC_INSTALL_PATH_KEY);
				// A missing or empty location skips the script; "/opt/rac" gives
				// "/opt/rac/bin/RAStop.sh".
				if (RACPath != null && RACPath.length() > 0) {
					String stopRACscript = RACPath
							+ "/bin/RAStop.sh";
					Runtime rt = Runtime.getRuntime();
					Process myProc = rt.exec(new String[] { stopRACscript });
					// As on Windows, this blocks until the stop script exits.
					myProc.waitFor();
				}
			} catch (FileNotFoundException fe) {
			} catch (Exception ex) {
			}
		}

	}
}
