package com.ibm.tools.rmic.iiop;

/**
 * Class containing handy version strings for the IIOP rmic compiler
 * and runtime.
 **/

public class Version {
    public static final String PROJECT_NAME = "IBM Compiler for RMI over IIOP";

    public static final String BUILD   = getBuildId();                       // tools build level
    /**
     * FULL must stay declared after BUILD, since BUILD comes from a method call; if moved above
     * it, FULL would read BUILD as null.
     */
    public static final String FULL    = PROJECT_NAME + " build " +  BUILD;  // tools version

    private static String runtimeBuildLevel = null;
    private static short runtimeVersionMajor = 0x0000;

    private static short inlineVersionMajor  = 0x1800;

    // Initialize the runtime build level and version major from com.ibm.rmi.util.Version
    static {
        try {
            // Probe first, so an absent runtime lands in the ClassNotFoundException catch instead
            // of failing on the direct calls below.
            Class.forName("com.ibm.rmi.util.Version");

            try {
                runtimeBuildLevel = com.ibm.rmi.util.Version.getBuildLevel();
            } catch (NoSuchMethodError e) {
                // Use a non-null value, so runtimeIsLoadable() still reports true when only this
                // method is missing.
                runtimeBuildLevel = "unknown";
            }

            try {
                // If this method is missing, the value stays 0, which never equals 0x1800, so the
                // tools and runtime are reported as incompatible.
                runtimeVersionMajor = com.ibm.rmi.util.Version.getVersionMajor();
            } catch (NoSuchMethodError e) {
                // Leave this as zero...one would assume they won't match.
            }
        } catch (ClassNotFoundException exception) {
            // Runtime version class is not available
            runtimeBuildLevel = null;
        }
    }

    // Returns the build id of the tools
    private static String getBuildId() {
        return "orb80-20170411.00";
    }

    // Get the build string for the local compiler
    public static String asString() {
        return FULL;
    }

    public static String getBuildLevel() {
        return BUILD;
    }

    /**
     * Returns the build level of the runtime.  Returns null
     * if the runtime is unavailable.
     * @return The build level.
     * @see #runtimeIsLoadable()
     */
    public static String getRuntimeBuildLevel() {
        return runtimeBuildLevel;
    }

    /**
     * Determines whether the runtime version class could be loaded.
     * @return true if the runtime is loadable.
     */
    public static boolean runtimeIsLoadable() {
        return runtimeBuildLevel != null;
    }

    /**
     * Returns <tt>true</tt> if the major version of the runtime matches the
     * inline major version in the tools.
     *
     * @return <tt>true</tt> if the runtime is compatible with the tools.
     */
    public static boolean runtimeAndToolsAreCompatible() {
        // Only an exact match of the major versions counts as compatible.
        return(runtimeVersionMajor == inlineVersionMajor);
    }

    /**
     * Returns inline version major staying in the tools
     */
    public static short getVersionMajor() {
        return(inlineVersionMajor);
    }

    /**
     * Returns the runtime's version major
     */
    public static short getRuntimeVersionMajor() {
        return(runtimeVersionMajor);
    }

    // Prints the full version string
    public static void main(String[] args){
        System.out.println(FULL) ;
    }
}
