/*
 * Keeps the clear icon in step with the field. After the superclass handles each text or focus
 * change, ClearButton.update shows the icon at the end only while the field is focused and holds
 * text. Every touch goes first to ClearButton.onTouch, which empties the field when the touch ends
 * over the icon.
 */
package com.calrofen.interurbanos.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import com.calrofen.barcelona.R;

/**
 * An autocomplete field with a button at its end that clears the text.
 */
public class ClearableAutocompleteTextView extends AppCompatAutoCompleteTextView {

    private final Drawable clearIcon;

    public ClearableAutocompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear);
        // setCompoundDrawables draws with the drawable's own bounds. Without them the icon would
        // have zero size, and onTouch would measure a zero-wide hit area.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        ClearButton.update(this, clearIcon);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        ClearButton.update(this, clearIcon);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        ClearButton.update(this, clearIcon);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The || short-circuits, so a touch that clears the field never reaches the autocomplete
        // superclass.
        return ClearButton.onTouch(this, event) || super.onTouchEvent(event);
    }
}
