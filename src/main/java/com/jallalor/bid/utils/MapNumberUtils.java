/*
 * Converts a latitude/longitude pair between two coordinate forms using fixed offsets and small
 * trigonometric corrections. Both methods take latitude first and return {latitude, longitude}.
 */
package com.jallalor.bid.utils;

public class MapNumberUtils {

    /**
     * pi times 3000 divided by 180, about 52.36.
     */
    private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    public static double[] bd_encrypt(double gg_lat, double gg_lon) {
        double[] resuce = new double[2];
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi); //这里乘以pi
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        resuce[1] = z * Math.cos(theta) + 0.0065;
        resuce[0] = z * Math.sin(theta) + 0.006;
        return resuce;
    }

    public static double[] bd_decrypt(double bd_lat, double bd_lon)
    {
        double[] resuce = new double[2];
        // Undoes the steps in reverse order. For input (0.006, 0.0065), x and y become 0, z is 0,
        // and the result is {0, 0}.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        resuce[1] = z * Math.cos(theta);
        resuce[0] = z * Math.sin(theta);
        return resuce;
    }
}
