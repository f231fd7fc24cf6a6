/*
 * Opens the PictureSelector image gallery from an Activity or Fragment and reads back what was
 * picked. A caller starts a picker with an ofImage or ofImages call and a request code. It then
 * passes the result code and Intent from its result callback to forResult for one path, or to
 * forResultList for all picks. The helper keeps no state between these calls.
 */
package com.dortavan.imeet.base.helper

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import kotlin.LazyThreadSafetyMode

/**
 * The constructor is public, so new instances can exist beside the shared lazy one.
 */
class PictureSelectorHelper {

    companion object {
        fun getInstance(): PictureSelectorHelper = instance

        @get:JvmName("instance")
        val instance: PictureSelectorHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PictureSelectorHelper()
        }
        /**
         * Request code 1, read directly or through the getter below.
         */
        @JvmField var REQUEST_CODE_SELECT_USER_ICON = 1

        /**
         * Returns the current value of the mutable field, so any reassignment is seen here too.
         */
        fun getREQUEST_CODE_SELECT_USER_ICON(): Int {
            return REQUEST_CODE_SELECT_USER_ICON
        }
    }

    /**
     * Multi-select without crop or camera tile: at least 1 and at most size images, compressed at
     * quality 70.
     */
    fun ofImages(
        activity: Activity?, size: Int,
        requestCode: Int
    ) {
        PictureSelector //多选
            .create(activity)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.MULTIPLE)
            .enableCrop(false)
            .compress(true)
            .compressQuality(70)
            .maxSelectNum(size)
            .minSelectNum(1)
            .withAspectRatio(1, 1)
            .isCamera(false)
            .forResult(requestCode)
    }

    /**
     * Single-select from an Activity. When isCrop is true the crop is fixed to 1:1, and
     * compression uses quality 30.
     */
    fun ofImage(activity: Activity?, isCamera: Boolean, isCrop: Boolean, requestCode: Int) {
        PictureSelector //单选
            .create(activity)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .enableCrop(isCrop)
            .compress(true)
            .compressQuality(30)
            .withAspectRatio(1, 1)
            .isCamera(isCamera)
            .forResult(requestCode)
    }

    /** One picture (isMultiple lets several be ticked; forResult takes the first), with the camera tile if openCamera. */
    fun ofImage(activity: Activity?, requestCode: Int, isMultiple: Boolean, openCamera: Boolean) {
        // Neither crop nor aspect ratio is set here, unlike the other single-select variants.
        PictureSelector
            .create(activity)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .selectionMode(if (isMultiple) PictureConfig.MULTIPLE else PictureConfig.SINGLE)
            .compress(true)
            .compressQuality(30)
            .isCamera(openCamera)
            .forResult(requestCode)
    }

    /**
     * Same settings as the Activity variant, launched from a Fragment so the result returns to
     * that Fragment.
     */
    fun ofImage(fragment: Fragment?, isCamera: Boolean, isCrop: Boolean, requestCode: Int) {
        PictureSelector //单选
            .create(fragment)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .enableCrop(isCrop)
            .compress(true)
            .compressQuality(30)
            .withAspectRatio(1, 1)
            .isCamera(isCamera)
            .forResult(requestCode)
    }

    /**
     * Returns "" on cancel or an empty selection. Otherwise it returns a path for the first item
     * only.
     */
    fun forResult(resultCode: Int, data: Intent?): String {
        if (resultCode == Activity.RESULT_OK) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList != null && selectList.size > 0) {
                // An empty compressPath falls back to cutPath. The !! throws if that item or its
                // cutPath is null.
                return if (TextUtils.isEmpty(selectList[0].compressPath)) {
                    Log.e("compressPathfile", selectList[0]?.size?.toString()!!)
                    Log.e("compressPathfile", selectList[0]?.width?.toString()!!)
                    Log.e("compressPathfile", selectList[0]?.height?.toString()!!)
                    selectList[0]?.cutPath!!
                } else {
                    Log.e("cutPathfile", selectList[0]?.size?.toString()!!)
                    Log.e("cutPathfile", selectList[0]?.width?.toString()!!)
                    Log.e("cutPathfile", selectList[0]?.height?.toString()!!)
                    selectList[0]?.compressPath!!
                }
            }
        }
        return ""
    }

    /**
     * Returns the whole list on success, and null for a cancel or an empty pick rather than an
     * empty list.
     */
    fun forResultList(resultCode: Int, data: Intent?): MutableList<LocalMedia>? {
        if (resultCode == Activity.RESULT_OK) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList != null && selectList.size > 0) {
                return selectList
            }
        }
        return null
    }

}
