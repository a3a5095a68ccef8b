/*
 * Checks that StopRACServiceUninstall runs bin/RAStop.sh of the RAC install only when
 * RACStatusUninstall is 1. Setup points the RAC location in the properties file at a temporary
 * root. That root holds a script that only creates the marker file ran, so the marker's existence
 * shows whether the action ran it.
 */
package com.ibm.jre.stop.racservice.uninstall;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StopRACServiceUninstallTest {

	private static final Path CDI_REF = Path.of("/etc/IBM/IBMAGENT_70/.sdpinst/cdi_ref.properties");

	@Rule
	public TemporaryFolder install = new TemporaryFolder();

	private File ran;

	@Before
	public void setUp() throws Exception {
		System.setProperty("osgi.os", "linux");
		ran = new File(install.getRoot(), "ran");
		File script = new File(install.newFolder("bin"), "RAStop.sh");
		Files.writeString(script.toPath(), "#!/bin/sh\ntouch '" + ran + "'\n");
		script.setExecutable(true);
		Files.createDirectories(CDI_REF.getParent());
		Files.writeString(CDI_REF, "rac_install_info.installLocation.location=" + install.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		// Removing the properties file and both properties keeps one test's location and flag from
		// reaching the next test.
		Files.deleteIfExists(CDI_REF);
		System.clearProperty("osgi.os");
		System.clearProperty("RACStatusUninstall");
	}

	@Test
	public void flagOneRunsStopScript() {
		System.setProperty("RACStatusUninstall", "1");
		new StopRACServiceUninstall().run();
		assertEquals(true, ran.exists());
	}

	@Test
	public void flagZeroRunsNothing() {
		System.setProperty("RACStatusUninstall", "0");
		new StopRACServiceUninstall().run();
		assertEquals(false, ran.exists());
	}
}
