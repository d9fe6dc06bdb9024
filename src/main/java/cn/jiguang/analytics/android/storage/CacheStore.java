/*
 * Stores small pieces of app data on the device in two ways. Static helpers serialize objects and
 * ArrayLists to named files in the app's private files directory, and a lazily created singleton
 * wraps one SharedPreferences file for long values. The static file helpers all use the class
 * monitor, so reads, writes and deletes never overlap. A file that fails to deserialize is
 * deleted, and I/O failures come back as null or an empty list or are swallowed.
 */
package cn.jiguang.analytics.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public final class CacheStore {

    private static final String prefsName;
    private SharedPreferences prefs = null;
    /**
     * Volatile, so the double-checked test in getInstance sees a fully constructed instance.
     */
    public static volatile CacheStore instance;
    public static final Object lock;

    private CacheStore(final Context context) {
        if (this.prefs == null) {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
            prefs = context.getSharedPreferences(prefsName, 0);
        }
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static CacheStore getInstance(final Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CacheStore(context);
                }

            }
        }

        return instance;
    }

    public static Object readObject(final Context context, final String fileName) {
        // Locking on CacheStore.class shares the monitor of the static synchronized methods, so a
        // read cannot interleave with a write or a delete.
        synchronized (CacheStore.class) {
            if (context == null) {
                return null;
            }
            ObjectInputStream stream = null;
            Object obj = null;
            try {
                // A missing file also reaches the catch, where the delete finds nothing to remove
                // and null is returned.
                stream = new ObjectInputStream(context.openFileInput(fileName));
                obj = stream.readObject();
            } catch (Exception e) {
                // unreadable cache file is discarded
                deleteFile(context, fileName);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return obj;
        }
    }

    public static synchronized void writeObject(final Context context, final String fileName, final Object obj) {
        try {
            // Mode 0 replaces any existing file with the newly serialized object.
            ObjectOutputStream stream = new ObjectOutputStream(context.openFileOutput(fileName, 0));
            stream.writeObject(obj);
            stream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context or list leaves the file untouched, and I/O errors end the call silently.
     */
    public static synchronized <T> void writeList(final Context context, final String fileName, final ArrayList<T> list) {
        if (context == null) {
            return;
        } else if (list == null) {
            return;
        } else {
            try {
                ObjectOutputStream stream = new ObjectOutputStream(context.openFileOutput(fileName, 0));
                stream.writeObject(list);
                stream.close();

            } catch (FileNotFoundException ex) {
                return;
            } catch (IOException ex) {
                return;
            }
        }
    }

    public static synchronized void deleteFile(final Context context, final String fileName) {
        if (context == null) {
            return;
        }

        // The name is resolved inside getFilesDir, the same directory that openFileInput and
        // openFileOutput use.
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    public static <T> ArrayList<T> readList(final Context context, final String fileName) {
        synchronized (CacheStore.class) {
            if (context == null) {
                return null;
            }
            ObjectInputStream stream = null;
            // Starts as an empty list, so a missing or unreadable file yields this list rather
            // than null.
            ArrayList list = new ArrayList();

            try {
                stream = new ObjectInputStream(context.openFileInput(fileName));
                // The cast checks only for ArrayList; the elements are not checked against T.
                list = (ArrayList) stream.readObject();
            } catch (FileNotFoundException ex) {
                // nothing cached yet: an empty list is returned
            } catch (Exception ex) {
                // A corrupt file, or a stored object that is not an ArrayList, is deleted and the
                // empty list is returned.
                deleteFile(context, fileName);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            return list;
        }
    }

    /**
     * apply updates memory at once and writes to disk in the background; the lock keeps edits from
     * several threads in sequence.
     */
    public final void putLong(final String key, final long value) {
        if (prefs != null) {
            synchronized (lock) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong(key, value);
                editor.apply();
            }
        }
    }

    /**
     * The caller's default is returned when the key is absent or prefs was never set.
     */
    public final long getLong(final String key, final long value) {
        return prefs != null ? prefs.getLong(key, value) : value;
    }

    // Decodes the XOR-obfuscated preferences name
    static {
        char[] arr = "".toCharArray();
        int length = arr.length;
        int b = 0;
        char c;
        do {
            c = arr[b];
            byte mask;
            switch (b % 5) {
                case 0:
                    mask = 18;
                    break;
                case 1:
                    mask = 49;
                    break;
                case 2:
                    mask = 78;
                    break;
                case 3:
                    mask = 122;
                    break;
                default:
                    mask = 92;
            }
            arr[b] = (char) (c ^ mask);
            ++b;
        } while (length > b);

        String decoded = new String(arr);
        prefsName = decoded.intern();
        // It is created in the static initializer, so it exists before getInstance or putLong can
        // synchronize on it.
        lock = new Object();
    }

}
