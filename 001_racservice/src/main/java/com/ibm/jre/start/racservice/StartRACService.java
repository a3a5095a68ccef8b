/*
 * Starts an external service when the RACStatus system property begins with "1". On Windows it
 * runs a service start command, and on Linux it reads an install location from a fixed properties
 * file and runs a start script found under it. Each branch waits for the launched process to exit,
 * and any failure is swallowed so that run returns quietly.
 */
package com.ibm.jre.start.racservice;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;

public class StartRACService
{
    private static final String CDI_REF_PATH = "/etc/IBM/IBMAGENT_70/.sdpinst/cdi_ref.properties"; 
    private static final String RAC_INSTALL_PATH_KEY = "rac_install_info.installLocation.location";
    public void run()
    {
        final String RACproperty = System.getProperty("RACStatus"); 
        // A null value, or any value not starting with "1" such as "0", skips both branches.
        if(RACproperty == null || RACproperty.startsWith("1") == false)
            return;
        
        if ("win32".equals(Platform.getOS())) {
            try {
                Runtime rt = Runtime.getRuntime();
                Process myProc = rt.exec("net start \"IBM Rational Agent Controller\"");
                myProc.waitFor();
            } catch (Exception e) {
            }
        }
        
        if ("linux".equals(Platform.getOS())) {
            Properties cdi_prop = new Properties();
            String RACPath;
            try {
                try (FileInputStream fin = new FileInputStream(CDI_REF_PATH)) {
                    cdi_prop.load(fin);
                }
                // A missing key gives null, which is rejected below along with an empty string.
                RACPath = cdi_prop.getProperty(RAC_INSTALL_PATH_KEY);
                if( RACPath != null && RACPath.length() > 0)
                {
                    String startRACscript = RACPath + "/bin/RAStart.sh";
                    Runtime rt = Runtime.getRuntime();
                    // The array form passes the script path as a single argument, so spaces in the
                    // install location are not split into separate tokens.
                    Process myProc = rt.exec(new String[] { startRACscript });
                    myProc.waitFor();
                }
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } catch (InterruptedException e) {
            }
        }
    }
}
