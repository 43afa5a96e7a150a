/*
 * Checks the tools' Version class in two settings: with the com.ibm.rmi runtime on the class path,
 * and with it hidden. The hidden case loads a second copy of Version through a separate class
 * loader and queries it by reflection.
 */
package com.ibm.tools.rmic.iiop;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import org.junit.jupiter.api.Test;

class VersionTest {
    @Test
    void mainPrintsFullVersionLine() {
        String full = "IBM Compiler for RMI over IIOP build orb80-20170411.00";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Restored in finally so later tests still write to the real console even if main throws.
        PrintStream saved = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            Version.main(new String[0]);
        } finally {
            System.setOut(saved);
        }
        // main must print exactly asString() followed by the platform line separator.
        assertEquals(full + System.lineSeparator(), out.toString());
        assertEquals(full, Version.asString());
    }

    @Test
    void standInRuntimeIsLoadableAndCompatible() {
        assertTrue(Version.runtimeIsLoadable());
        assertEquals(com.ibm.rmi.util.Version.getBuildLevel(), Version.getRuntimeBuildLevel());
        assertEquals(Version.getVersionMajor(), Version.getRuntimeVersionMajor());
        assertTrue(Version.runtimeAndToolsAreCompatible());
    }

    @Test
    void absentRuntimeIsNotLoadableNorCompatible() throws Exception {
        // Points the fresh loader at the location Version was loaded from, so it can define its
        // own copy of Version.
        URL classes = Version.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes},
                ClassLoader.getPlatformClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Hides every com.ibm.rmi class, even one found at the same location, so the
                // runtime looks absent.
                if (name.startsWith("com.ibm.rmi.")) {
                    throw new ClassNotFoundException(name);
                }
                return super.loadClass(name, resolve);
            }
        }) {
            Class<?> fresh = loader.loadClass(Version.class.getName());
            // Reflection is needed because this Version class is distinct from the one the test
            // was compiled against.
            assertEquals(false, fresh.getMethod("runtimeIsLoadable").invoke(null));
            assertNull(fresh.getMethod("getRuntimeBuildLevel").invoke(null));
            assertEquals((short) 0, fresh.getMethod("getRuntimeVersionMajor").invoke(null));
            assertEquals(false, fresh.getMethod("runtimeAndToolsAreCompatible").invoke(null));
        }
    }
}
