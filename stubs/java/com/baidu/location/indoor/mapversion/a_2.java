// Stand-in for the Baidu location SDK's indoor map heading source (it needs Baidu's indoor map
// data from their servers, which can't be had): there is never an indoor heading.
package com.baidu.location.indoor.mapversion;

public class a_2 {

    /**
     * Whether an indoor map heading is available: never here.
     */
    public static boolean b() {
        return false;
    }

    /**
     * The indoor heading in [0]; -1 means none (n falls back to the orientation sensor).
     */
    public static double[] c() {
        return new double[]{-1.0D};
    }

    /**
     * Stops the indoor heading source; nothing to stop here.
     */
    public static void a() {
    }
}
