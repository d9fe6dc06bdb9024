/*
 * Builds short codes from four random characters followed by the current time in milliseconds as
 * decimal digits.
 */
package com.jallalor.mds.sdk.utils;

import java.util.Date;
import java.util.Random;

public class RandomCodeUtil {


    public static String getRandomCode(){
        String current = String.valueOf(System.currentTimeMillis());
        String random="";
        for(int i = 0; i < 4; i++){
            // Math.random() * 26 + 65 truncates to 65 to 90, an uppercase letter from A to Z.
            random+=(char)(Math.random() * 26 + 65);
        }
        return random+current;
    }



    /**
     * 获取一个随机数
     * @return
     */
    public static String getRandom()
    {
        String current = String.valueOf(System.currentTimeMillis());
        // The generator is seeded from the clock, so calls within the same millisecond give the
        // same four characters.
        Random random = new Random(new Date().getTime());
        char[] c = new char[4];
        for (int i = 0; i < 4; i++)
        {
            // nextInt(59) yields 0 to 58: 0 to 9 map to '0' to '9', 10 to 35 to 'A' to 'Z', and 36
            // to 58 to 'a' to 'w'. For example, 40 gives 40 - 36 + 97 = 101, which is 'e'.
            int rand = random.nextInt(59);
            if (rand < 10)
            {
                int temp = rand + 48;
                c[i] = (char) temp;
            }
            else if (rand < 36)
            {
                int temp = rand - 10 + 65;
                c[i] = (char) temp;
            }
            else
            {
                int temp = rand - 36 + 97;
                c[i] = (char) temp;
            }
        }
        String randomKey = new String(c);
        return randomKey + current;
    }
}
