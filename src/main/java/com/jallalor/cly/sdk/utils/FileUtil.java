/*
 * Reads a raw resource into one string, joining its lines with no separator between them.
 */
package com.jallalor.cly.sdk.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {

    public static String getRawFile(Context context, int resId) {
        InputStream is = context.getResources().openRawResource(resId);
        BufferedInputStream bis = new BufferedInputStream(is);
        InputStreamReader isr = new InputStreamReader(bis);
        BufferedReader br = new BufferedReader(isr);
        String temp = null;
        StringBuilder builder = new StringBuilder();
        try {
            // readLine drops line endings, so a resource holding "a" and "b" on two lines returns
            // "ab".
            while ((temp = br.readLine()) != null) {
                builder.append(temp);
            }
        } catch (IOException e) {
            // On a read error, the text gathered so far is returned.
            e.printStackTrace();
        } finally {
            try {
                // If this first close throws, the remaining closes are skipped.
                br.close();
                isr.close();
                bis.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return builder.toString();
    }
}
