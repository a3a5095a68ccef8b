/*
 * Checks that StopDCIUninstall runs the stop script from the rpa_prod folder of the DCI install
 * only when DCIStatusUninstall is 1. On linux the install folder comes from the properties file
 * written in setUp. On win32 it comes from the registry key DCI_KEY, which
 * PlatformOperationsProvider.regRead reads as the system property of that name.
 */
package com.ibm.jre.stop.dci.uninstall;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StopDCIUninstallTest {

	private static final Path CDI_REF = Path.of("/etc/IBM/IBMAGENT_70/.sdpinst/cdi_ref.properties");
	private static final String DCI_KEY =
			"HKEY_LOCAL_MACHINE\\Software\\IBM\\Rational\\Software Development Platform\\products\\com.ibm.rational.data.collection.infrastructure\\location";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File install;
	private File ran;

	@Before
	public void setUp() throws Exception {
		System.setProperty("osgi.os", "linux");
		// The space in the folder name exercises a script location that contains whitespace.
		install = tmp.newFolder("dci install");
		ran = new File(install, "ran");
		new File(install, "rpa_prod").mkdir();
		Files.createDirectories(CDI_REF.getParent());
		Files.writeString(CDI_REF, "dci_install_info.installLocation.location=" + install);
	}

	@After
	public void tearDown() throws Exception {
		Files.deleteIfExists(CDI_REF);
		System.clearProperty("osgi.os");
		System.clearProperty("DCIStatusUninstall");
		System.clearProperty(DCI_KEY);
	}

	private void runWithScript(String script, String flag) throws Exception {
		File file = new File(install, "rpa_prod/" + script);
		// Single quotes around the marker path keep the touch command in one piece despite the
		// space in the install folder.
		Files.writeString(file.toPath(), "#!/bin/sh\ntouch '" + ran + "'\n");
		file.setExecutable(true);
		System.setProperty("DCIStatusUninstall", flag);
		new StopDCIUninstall().run();
	}

	@Test
	public void flagOneRunsStopScriptInLocationWithSpace() throws Exception {
		runWithScript("StopDCI.sh", "1");
		assertEquals(true, ran.exists());
	}

	@Test
	public void flagZeroRunsNothing() throws Exception {
		runWithScript("StopDCI.sh", "0");
		assertEquals(false, ran.exists());
	}

	@Test
	public void win32RunsBatchScriptAtRegistryLocation() throws Exception {
		System.setProperty("osgi.os", "win32");
		// The registry value points at the same install folder, so the action should find
		// stopDCI.bat in its rpa_prod subfolder.
		System.setProperty(DCI_KEY, install.getPath());
		runWithScript("stopDCI.bat", "1");
		assertEquals(true, ran.exists());
	}
}
