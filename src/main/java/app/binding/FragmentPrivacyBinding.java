/*
 * Binds the fragment_privacy layout: a RelativeLayout root holding three text views, two buttons,
 * a SwitchCompat, a LinearLayout and a nested RelativeLayout. inflate creates the tree from the
 * resource and passes its root to bind. bind locates all eight children by id or throws a
 * NullPointerException with the missing entry's resource name, so every public field of a returned
 * binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

public final class FragmentPrivacyBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView adConsentExplanation;

  public final Button buttonOpenPrivacyPolicy;

  public final Button buttonSaveConsentSettings;

  public final LinearLayout demoBar;

  public final TextView gdprExplanation;

  public final RelativeLayout gdprLayout;

  public final SwitchCompat switchAdConsent;

  public final TextView titleTextView;

  private FragmentPrivacyBinding(RelativeLayout rootView, TextView adConsentExplanation,
      Button buttonOpenPrivacyPolicy, Button buttonSaveConsentSettings, LinearLayout demoBar,
      TextView gdprExplanation, RelativeLayout gdprLayout, SwitchCompat switchAdConsent,
      TextView titleTextView) {
    this.rootView = rootView;
    this.adConsentExplanation = adConsentExplanation;
    this.buttonOpenPrivacyPolicy = buttonOpenPrivacyPolicy;
    this.buttonSaveConsentSettings = buttonSaveConsentSettings;
    this.demoBar = demoBar;
    this.gdprExplanation = gdprExplanation;
    this.gdprLayout = gdprLayout;
    this.switchAdConsent = switchAdConsent;
    this.titleTextView = titleTextView;
  }

  /**
   * The eight lookups run in the order the fields are declared. The labeled block lets every
   * failure share one throw site, with id holding whichever id was searched last.
   */
  public static FragmentPrivacyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.adConsentExplanation;
      TextView adConsentExplanation = ViewBindings.findChildViewById(rootView, id);
      if (adConsentExplanation == null) {
        break missingId;
      }

      id = R.id.buttonOpenPrivacyPolicy;
      Button buttonOpenPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.buttonSaveConsentSettings;
      Button buttonSaveConsentSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveConsentSettings == null) {
        break missingId;
      }

      id = R.id.demoBar;
      LinearLayout demoBar = ViewBindings.findChildViewById(rootView, id);
      if (demoBar == null) {
        break missingId;
      }

      id = R.id.gdprExplanation;
      TextView gdprExplanation = ViewBindings.findChildViewById(rootView, id);
      if (gdprExplanation == null) {
        break missingId;
      }

      id = R.id.gdprLayout;
      RelativeLayout gdprLayout = ViewBindings.findChildViewById(rootView, id);
      if (gdprLayout == null) {
        break missingId;
      }

      // findChildViewById is generic in its return type. A view under this id that is not a
      // SwitchCompat therefore fails with ClassCastException at this assignment, rather than being
      // treated as missing.
      id = R.id.switchAdConsent;
      SwitchCompat switchAdConsent = ViewBindings.findChildViewById(rootView, id);
      if (switchAdConsent == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentPrivacyBinding((RelativeLayout) rootView, adConsentExplanation,
          buttonOpenPrivacyPolicy, buttonSaveConsentSettings, demoBar, gdprExplanation, gdprLayout,
          switchAdConsent, titleTextView);
    }
    // Only reachable by break, so id is the view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  public static FragmentPrivacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own; when attachToParent is true, the root is added to parent
   * afterwards, which requires a non-null parent.
   */
  public static FragmentPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
