package com.dortavan.imeet.commonsdk.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.util.Locale

/** The app's cache: its internal cache folder and, when external storage is mounted, its external one. */
object CacheDataManager {
    private fun cacheDirs(context: Context): List<File> = listOfNotNull(
        context.cacheDir,
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) context.externalCacheDir else null
    )

    /** Deletes everything inside the cache folders; the folders stay. */
    @JvmStatic
    fun clearAllCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    /** The size of the cache folders, e.g. "0B", "12.50KB", "3.20MB". */
    @JvmStatic
    fun getTotalCacheSize(context: Context): String {
        val bytes = cacheDirs(context).sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }
        val units = arrayOf("KB", "MB", "GB")
        if (bytes < 1024) return "${bytes}B"
        var size = bytes / 1024.0
        var unit = 0
        while (size >= 1024 && unit < units.size - 1) {
            size /= 1024
            unit++
        }
        return String.format(Locale.ROOT, "%.2f%s", size, units[unit])
    }
}
