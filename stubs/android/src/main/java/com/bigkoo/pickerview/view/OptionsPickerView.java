// Stand-in for Android-PickerView (Bigkoo): up to three independent option wheels (NumberPicker), each showing its items' text.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final List<List<T>> options = new ArrayList<>();
    private final List<NumberPicker> wheels = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /** Wheels that do not depend on each other; a null list means no such wheel. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        options.clear();
        for (List<T> items : java.util.Arrays.asList(options1Items, options2Items, options3Items)) {
            if (items != null && !items.isEmpty()) options.add(items);
        }
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        wheels.clear();
        for (List<T> items : options) {
            String[] labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            wheels.add(wheel);
        }
        return row;
    }

    @Override
    protected void returnData() {
        // The last argument is always null in this stub, while the library passes the view that
        // was clicked.
        listener.onOptionsSelect(selected(0), selected(1), selected(2), null);
    }

    private int selected(int wheel) {
        return wheel < wheels.size() ? wheels.get(wheel).getValue() : 0;
    }
}
