/*
 * Shadows dalvik's DexFile so that ARouter's lookup of generated route classes works under
 * Robolectric. The constructor and close do nothing, because no dex file exists to open. entries
 * gathers every class under the routes folder on each class path root, whether that root is a
 * directory or a jar, and returns the classes as dotted names. Files that are not classes are
 * dropped.
 */
package com.dortavan.imeet.host;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's dex listing: on a device ARouter lists the APK's dex entries under its routes package; under
 * Robolectric there is no dex, so the entries are the class path's classes in that package.
 */
@Implements(DexFile.class)
public class ClassPathDexFile {
    /**
     * The path uses slashes because it is looked up as a class path resource and matched against
     * jar entry names.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        List<String> names = new ArrayList<>();
        // getResources returns every root that holds this folder, so route classes from several
        // modules or jars are all gathered.
        Enumeration<URL> roots = ClassPathDexFile.class.getClassLoader().getResources(ROUTES);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                // File.list returns null when the folder cannot be read, which is treated as no
                // entries.
                String[] files = new File(url.toURI()).list();
                for (String f : files == null ? new String[0] : files) {
                    add(names, ROUTES + "/" + f);
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                jar.stream().forEach(e -> {
                    // The trailing slash keeps the folder's own entry and similarly prefixed names
                    // out of the match.
                    if (e.getName().startsWith(ROUTES + "/")) add(names, e.getName());
                });
            }
        }
        return Collections.enumeration(names);
    }

    /**
     * A name like "com/alibaba/android/arouter/routes/X.class" becomes
     * "com.alibaba.android.arouter.routes.X"; any path without the .class ending is skipped.
     */
    private static void add(List<String> names, String path) {
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
