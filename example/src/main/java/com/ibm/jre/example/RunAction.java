package com.ibm.jre.example;

/**
 * Does the installer's part: sets osgi.os as the platform would, then creates the action class
 * named by the first argument and calls its run().
 */
public class RunAction {

	public static void main(String[] args) throws Exception {
		if (System.getProperty("osgi.os") == null) {
			System.setProperty("osgi.os", System.getProperty("os.name").startsWith("Windows") ? "win32" : "linux");
		}
		Object action = Class.forName(args[0]).getDeclaredConstructor().newInstance();
		action.getClass().getMethod("run").invoke(action);
	}
}
