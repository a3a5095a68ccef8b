/*
 * Stops a data collection process during uninstall, but only when the system property
 * DCIStatusUninstall starts with "1". On Windows it reads the install location from a registry
 * value through the platform operations provider. On Linux it reads the location from a properties
 * file. In either case it runs the stop script under rpa_prod in that location and blocks until
 * the script exits, swallowing any failure so uninstall carries on.
 */
package com.ibm.jre.stop.dci.uninstall;

import com.ibm.cic.agent.core.commonNativeInstallAdapter.IPlatformOperationsProvider;
import com.ibm.cic.agent.core.commonNativeInstallAdapter.PlatformOperationsProvider;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;

/**
 * This class stops the DCI process when we uninstall the process
 *
 */
public class StopDCIUninstall {

	private static final String CDI_REF_PATH = "/etc/IBM/IBMAGENT_70/.sdpinst/cdi_ref.properties"; 
	private static final String DCI_INSTALL_PATH_KEY = "dci_install_info.installLocation.location";


	public void run() {

		String DCIproperty = System.getProperty("DCIStatusUninstall");

		// A missing property, or a value such as "0" or "true" that does not begin with "1", skips
		// stopping entirely.
		if (DCIproperty == null ||  !DCIproperty.startsWith("1"))
		{
			return;
		}

		if ("win32".equals(Platform.getOS())){

			try{
				String StopDCIScript;

				IPlatformOperationsProvider provider = PlatformOperationsProvider.getProvider();

				String DCIkey = 
						"HKEY_LOCAL_MACHINE\\Software\\IBM\\Rational\\Software Development Platform\\products\\com.ibm.rational.data.collection.infrastructure\\location";

				String DCIpath = provider.regRead(DCIkey);

				// A missing or empty registry value means there is nothing to stop, so no script
				// runs.
				if (DCIpath != null && DCIpath.length() > 0) {

					StopDCIScript = DCIpath + "/rpa_prod/stopDCI.bat";
					Runtime rt = Runtime.getRuntime ();
					// Pass the script as a single argument so install paths with spaces stay intact
					Process myProc = rt.exec(new String[] { StopDCIScript });

					// Waiting makes run return only after the script finishes, so the process is
					// down before uninstall continues.
					myProc.waitFor();
				}
			}
			catch (Exception e){

			}
		}

		if ("linux".equals(Platform.getOS()))
		{
			Properties cdi_prop=new Properties();
			try
			{
				// The stream is closed as soon as loading ends, before the key is looked up.
				try (FileInputStream fin = new FileInputStream(CDI_REF_PATH))
				{
					cdi_prop.load(fin);
				}

				String DCIPath = cdi_prop.getProperty(DCI_INSTALL_PATH_KEY);
				if (DCIPath != null && DCIPath.length()>0){
					String StopDCIScript = DCIPath + "/rpa_prod/StopDCI.sh";
					Runtime rt = Runtime.getRuntime(); 
					// Pass the script as a single argument so install paths with spaces stay intact
					Process myProc = rt.exec(new String[] { StopDCIScript });

					myProc.waitFor();
				}
			}
			catch (FileNotFoundException e)
			{
				// A missing properties file means no install location is recorded, so nothing is
				// stopped.
				;
			}
			catch (Exception e)
			{
			}
		}
	}
}
