/*
 * Walks a view tree depth first, visiting each view before its children. texts returns every
 * string shown in that order, and withText returns the first TextView whose text equals the given
 * one, or null. EditTexts and Buttons count too, since they are TextViews.
 */
package com.dortavan.imeet.im;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Finds views by the text they show. */
final class Views {
    private Views() {
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    static TextView withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, null, v -> { if (text.equals(v.getText().toString())) found.add(v); });
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Either texts or each may be null, and each TextView reaches whichever of them is set. The
     * recursion goes through every ViewGroup child in index order.
     */
    private static void collect(View v, List<String> texts, java.util.function.Consumer<TextView> each) {
        if (v instanceof TextView) {
            if (texts != null) texts.add(((TextView) v).getText().toString());
            if (each != null) each.accept((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts, each);
        }
    }
}
