// Stand-in for MVPArms (JessYan): finds the ConfigModules named by <meta-data android:name="FQCN" android:value="ConfigModule"/> and instantiates them in manifest order.
package com.jess.arms.integration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public final class ManifestParser {
    private static final String MODULE_VALUE = "ConfigModule";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final Context context;

    public ManifestParser(Context context) {
        this.context = context;
    }

    public List<ConfigModule> parse() {
        // MVPArms reads only the meta-data Bundle here, so the order of its module list follows
        // the Bundle's keys rather than the manifest.
        List<String> names = namesFromManifestXml();
        if (names == null) names = namesFromMetaData();
        List<ConfigModule> modules = new ArrayList<>();
        for (String name : names) modules.add(parseModule(name));
        return modules;
    }

    /** Reads the app's binary AndroidManifest.xml, which keeps declaration order; null when it cannot be read. */
    private List<String> namesFromManifestXml() {
        for (int cookie = 1; cookie < 16; cookie++) {
            XmlResourceParser parser = null;
            try {
                parser = context.getAssets().openXmlResourceParser(cookie, "AndroidManifest.xml");
                List<String> names = new ArrayList<>();
                boolean ours = false;
                for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                    if (ev != XmlPullParser.START_TAG) continue;
                    if ("manifest".equals(parser.getName())) {
                        ours = context.getPackageName().equals(parser.getAttributeValue(null, "package"));
                        if (!ours) break;
                    } else if ("meta-data".equals(parser.getName()) && parser.getDepth() == 3
                            && MODULE_VALUE.equals(parser.getAttributeValue(ANDROID_NS, "value"))) {
                        names.add(parser.getAttributeValue(ANDROID_NS, "name"));
                    }
                }
                if (ours) return names;
            } catch (Exception ignored) {
                // no asset at this cookie, or not readable: try the next one
            } finally {
                if (parser != null) parser.close();
            }
        }
        return null;
    }

    /** Fallback: the meta-data Bundle (its key order is not the manifest's). */
    private List<String> namesFromMetaData() {
        List<String> names = new ArrayList<>();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    if (MODULE_VALUE.equals(String.valueOf(metaData.get(key)))) names.add(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse ConfigModule", e);
        }
        return names;
    }

    private static ConfigModule parseModule(String className) {
        Object module;
        try {
            module = Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Unable to instantiate ConfigModule implementation " + className, e);
        }
        if (!(module instanceof ConfigModule)) {
            throw new RuntimeException("Expected instanceof ConfigModule, but found: " + module);
        }
        return (ConfigModule) module;
    }
}
