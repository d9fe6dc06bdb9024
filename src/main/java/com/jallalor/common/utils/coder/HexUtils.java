/*
 * Converts between byte arrays and uppercase hexadecimal strings at two characters per byte;
 * toBytes reverses toHex.
 */
package com.jallalor.common.utils.coder;

public class HexUtils {
    
    private static final String   HEX            = "0123456789ABCDEF";
    
    public static String toHex(byte[] datas) {  
        if(datas == null){
            return "";
        }
        StringBuffer sb = new StringBuffer(datas.length*2);
        for (int i = 0; i < datas.length; i++) {
            // Masking after the shift removes sign extension: 0xA5 is -91, -91 >> 4 is -6, and -6
            // & 0x0f is 10, so the output is "A" then "5".
            sb.append(HEX.charAt((datas[i] >> 4) & 0x0f));
            sb.append(HEX.charAt(datas[i] & 0x0f));
        }
        return sb.toString();
    }  

    public static byte[] toBytes(String str) {  
        // Odd lengths drop the last character; only uppercase digits appear in HEX.
        byte[] rets = new byte[str.length()/2];  
        for (int i = 0; i < rets.length; i++) {  
            rets[i] = (byte) ((byte) HEX.indexOf(str.charAt(i*2)) << 4 
                             | (byte) HEX.indexOf(str.charAt(i*2+1)));  
        }  
        return rets;  
    }  
}
