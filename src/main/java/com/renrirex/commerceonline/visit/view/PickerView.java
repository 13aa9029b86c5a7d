/*
 * Turns a NumberPicker into a wheel of texts: its index range spans a private copy of the texts,
 * the wheel shows the texts in place of the numbers, and the value-change listener maps the picked
 * index back to its text.
 */
package com.renrirex.commerceonline.visit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts to pick one from; the listener hears the text picked.
 */
public class PickerView extends NumberPicker {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private final List<String> data = new ArrayList<>();

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        // Clears the shown texts before changing the range, since NumberPicker fails when its
        // displayed texts are fewer than the range it has at that moment; with three texts the
        // range then becomes 0 to 2.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        setDisplayedValues(data.isEmpty() ? null : data.toArray(new String[0]));
    }

    public void setOnSelectListener(final onSelectListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal lies in 0 to size - 1, the range setData set, so it indexes the copy
                // directly.
                listener.onSelect(data.get(newVal));
            }
        });
    }

    public void changeSelect(int position) {
        if (position >= 0 && position < data.size()) {
            setValue(position);
        }
    }

    public int getmCurrentSelected() {
        return getValue();
    }
}
