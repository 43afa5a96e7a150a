// Stand-in for the ORB runtime's version class, which ships apart from the tools.
// Only the members the tools call; its major is the one the tools expect.
package com.ibm.rmi.util;

public class Version {
    public static String getBuildLevel() {
        return "stub-runtime";
    }

    public static short getVersionMajor() {
        return 0x1800;
    }
}
