package com.calrofen.interurbanos.presentation.stopinput.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.view.ClearableAutocompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.AutocompleteInputBinding;
import keyboard.KeyboardUtils;
import provider.DefaultStyleResolver;
import provider.TransportStyle;

/**
 * A stop field: a text input whose suggestions come from the stops database (see
 * stopinput.StopController) and, once a stop is picked, a card with the stop's icon, name and lines.
 * A tap on the card goes back to the text input to choose another stop. The chosen stop is kept
 * when the screen's view is recreated, as on return from the back stack.
 */
public class StopInputView extends LinearLayout {

    /**
     * Keys inside this view's own saved Bundle, read back in onRestoreInstanceState.
     */
    private static final String KEY_SUPER_STATE = "superState";
    private static final String KEY_STOP = "stop";
    private static final String KEY_STOP_STYLE = "stopStyle";

    private final AutocompleteInputBinding binding;

    @Nullable
    private Stop selectedStop;

    public StopInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is inflated into this view itself, so the binding is bound to this view
        // rather than inflated.
        inflate(context, R.layout.view_stop_input, this);
        binding = AutocompleteInputBinding.bind(this);
        // A tap on the card drops the stop and reopens the text input.
        binding.stopView.setOnClickListener(view -> focusInput());
    }

    @Nullable
    public Stop getSelectedStop() {
        return selectedStop;
    }

    /** Shows the stop on the card in place of the text input. */
    public void setStop(Stop stop) {
        selectedStop = stop;
        TransportStyle style = new DefaultStyleResolver().resolve(stop.getStyle());
        binding.originStopNameTextView.setText(stop.getName());
        binding.serviceImageView.setImageResource(style.getIconId());
        // Cleared first so picking another stop replaces the lines rather than adding to them.
        binding.servicesContainerList.removeAllViews();
        // Set before addServices so the labels added next use it.
        binding.servicesContainerList.setServiceTextRightMargin(8);
        binding.servicesContainerList.addServices(style, stop.getLines(), 0);
        binding.stopView.setVisibility(VISIBLE);
        binding.inputEditTextContainer.setVisibility(GONE);
    }

    /** Drops the chosen stop and opens the keyboard on an empty text input. */
    public void focusInput() {
        // Cleared first so getSelectedStop gives null while the user types.
        selectedStop = null;
        binding.stopView.setVisibility(GONE);
        binding.inputEditTextContainer.setVisibility(VISIBLE);
        binding.inputEditText.setText("");
        KeyboardUtils.showKeyboard(getContext(), binding.inputEditText);
    }

    public void setHint(@StringRes int hint) {
        binding.inputEditTextContainer.setHint(getContext().getString(hint));
    }

    public ClearableAutocompleteTextView getInputEditText() {
        return binding.inputEditText;
    }

    public TextInputLayout getInputEditTextContainer() {
        return binding.inputEditTextContainer;
    }

    public View getStopView() {
        return binding.stopView;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());
        // With no stop no keys are written, and a restore leaves the text input as it is.
        if (selectedStop != null) {
            // Stop is not Parcelable, so it is saved as five strings in constructor order plus its
            // style; onRestoreInstanceState reads them back by position.
            state.putStringArray(KEY_STOP, new String[]{selectedStop.getName(), selectedStop.getLines(),
                    selectedStop.getLatitude(), selectedStop.getLongitude(), selectedStop.getCode()});
            state.putInt(KEY_STOP_STYLE, selectedStop.getStyle());
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Always a Bundle, since onSaveInstanceState here returns one.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_STATE));
        String[] stop = bundle.getStringArray(KEY_STOP);
        if (stop != null) {
            // setStop also swaps the text input for the card.
            setStop(new Stop(stop[0], stop[1], stop[2], stop[3], stop[4], bundle.getInt(KEY_STOP_STYLE)));
        }
    }

    // The inner views have the same ids in every stop input of a screen, so only this view's own
    // state is kept.
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }
}
