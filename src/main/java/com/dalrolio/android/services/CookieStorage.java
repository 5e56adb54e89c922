package com.dalrolio.android.services;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the cookies of {@link PersistingCookieStore} in memory and in a directory, one file per
 * cookie (name, domain and path make the key). The cookies saved there are read back when the
 * storage is created.
 */
public final class CookieStorage {
    final File directory;
    final Map<String, CookieHolder> cookies = new LinkedHashMap<String, CookieHolder>();

    public CookieStorage(final File directory) {
        this.directory = directory;
        final File[] files = directory.listFiles();
        if (files != null) {
            for (final File file : files) {
                try (FileInputStream fileIn = new FileInputStream(file); ObjectInputStream in = new ObjectInputStream(fileIn)) {
                    final CookieHolder holder = (CookieHolder) in.readObject();
                    cookies.put(key(holder), holder);
                } catch (IOException | ClassNotFoundException | ClassCastException e) {
                    file.delete();
                }
            }
        }
    }

    synchronized void add(final CookieHolder holder) {
        final String key = key(holder);
        cookies.put(key, holder);
        if (!holder.isPersistent()) {
            // A session cookie lives in memory only; one saved earlier under the same key goes.
            new File(directory, fileName(key)).delete();
            return;
        }
        directory.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(directory, fileName(key))))) {
            out.writeObject(holder);
        } catch (IOException e) {
            new File(directory, fileName(key)).delete();
        }
    }

    synchronized List<CookieHolder> getAll() {
        return new ArrayList<CookieHolder>(cookies.values());
    }

    synchronized void delete(final CookieHolder holder) {
        final String key = key(holder);
        cookies.remove(key);
        new File(directory, fileName(key)).delete();
    }

    private static String key(final CookieHolder holder) {
        return holder.getName() + '|' + holder.getDomain() + '|' + holder.getPath();
    }

    private static String fileName(final String key) {
        return Integer.toHexString(key.hashCode()) + '_' + key.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
