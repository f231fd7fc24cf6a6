/*
 * Provides one shared LoadSir Transport whose order callback ignores both the context and the view
 * it receives.
 */
package com.dortavan.imeet.mine.mvp.ui.fragment

import android.content.Context
import android.view.View
import com.kingja.loadsir.core.Transport

object VisitorListLoadTransport : Transport {
    // Leaves the load-state view unchanged.
    override fun order(context: Context, view: View?) {
    }
}
