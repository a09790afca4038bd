package com.calrofen.interurbanos.presentation.stopinput.view;

import android.content.Context;
import android.util.AttributeSet;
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
 * A tap on the card goes back to the text input to choose another stop.
 */
public class StopInputView extends LinearLayout {

    private final AutocompleteInputBinding binding;

    @Nullable
    private Stop selectedStop;

    public StopInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_stop_input, this);
        binding = AutocompleteInputBinding.bind(this);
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
        binding.servicesContainerList.removeAllViews();
        binding.servicesContainerList.setServiceTextRightMargin(8);
        binding.servicesContainerList.addServices(style, stop.getLines(), 0);
        binding.stopView.setVisibility(VISIBLE);
        binding.inputEditTextContainer.setVisibility(GONE);
    }

    /** Drops the chosen stop and opens the keyboard on an empty text input. */
    public void focusInput() {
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
}
