/*
 * Stores Java-serialized objects as files named by key in the app's private object_cache
 * directory. saveObject and loadObject pair up by key, and clear empties the directory. Errors are
 * printed and swallowed: a failed save gives no signal, and loadObject returns null.
 */
package com.synonia.cwzx.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 把可序列化的对象按key存成文件
 */
public class ObjectFileCache {

    public static void saveObject(Context context, String key, Object obj) {
        // The key is used directly as the file name, so it must be a valid file name. Saving again
        // under the same key overwrites the file.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir(context), key)))) {
            out.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 没有缓存或读取失败时返回null */
    public static Object loadObject(Context context, String key) {
        File file = new File(dir(context), key);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller casts the result. The stored object had to be Serializable for the
            // earlier write to succeed.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 删除所有缓存的对象 */
    public static void clear(Context context) {
        for (File f : dir(context).listFiles()) f.delete();
    }

    private static File dir(Context context) {
        // getDir creates the directory when it is absent, so callers always get an existing
        // folder.
        return context.getDir("object_cache", Context.MODE_PRIVATE);
    }
}
