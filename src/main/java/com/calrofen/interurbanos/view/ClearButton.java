package com.calrofen.interurbanos.view;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The clear button of the clearable text fields: an icon at the field's end, shown while the field
 * has the focus and some text; a tap on it empties the field.
 */
final class ClearButton {

    private ClearButton() {
    }

    static void update(TextView field, Drawable icon) {
        // TextView's constructor sets the text before the subclass has loaded its icon.
        if (icon == null) {
            return;
        }
        // Only the end drawable changes; the other three are kept.
        Drawable[] drawables = field.getCompoundDrawables();
        boolean visible = field.isFocused() && field.length() > 0;
        field.setCompoundDrawables(drawables[0], drawables[1], visible ? icon : null, drawables[3]);
    }

    /** Empties the field when the touch ends on its clear button; true when it did. */
    static boolean onTouch(TextView field, MotionEvent event) {
        // Index 2 is the end drawable that update() sets.
        Drawable icon = field.getCompoundDrawables()[2];
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= field.getWidth() - field.getPaddingRight() - icon.getBounds().width()) {
            field.setText("");
            return true;
        }
        return false;
    }
}
