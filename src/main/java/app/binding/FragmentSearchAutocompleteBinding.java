/*
 * Wraps the fragment_search_autocomplete layout, whose root is a LinearLayout, as typed references
 * to six required children. These include a ClearableEditText from the app's view package and two
 * Material app-bar containers. inflate produces the tree, and bind checks each id in order,
 * throwing on the first absent one. If all are found, the private constructor stores the
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.view.ClearableEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchAutocompleteBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, matching the cast done in bind.
   */
  private final LinearLayout root;

  public final ClearableEditText autocompleteEditText;

  public final RecyclerView autocompleteRecyclerView;

  public final FrameLayout emptyListTextContainer;

  public final TextView emptyListTextView;

  /**
   * Unlike the other fields, this name does not mirror its id: bind fetches it under
   * toolbar_layout, so renaming either side means keeping the other in step.
   */
  public final CollapsingToolbarLayout toolbarLayout;

  public final AppBarLayout transportsBar;

  private FragmentSearchAutocompleteBinding(LinearLayout root,
      ClearableEditText autocompleteEditText, RecyclerView autocompleteRecyclerView,
      FrameLayout emptyListTextContainer, TextView emptyListTextView,
      CollapsingToolbarLayout toolbarLayout, AppBarLayout transportsBar) {
    this.root = root;
    this.autocompleteEditText = autocompleteEditText;
    this.autocompleteRecyclerView = autocompleteRecyclerView;
    this.emptyListTextContainer = emptyListTextContainer;
    this.emptyListTextView = emptyListTextView;
    this.toolbarLayout = toolbarLayout;
    this.transportsBar = transportsBar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragmentSearchAutocompleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for LayoutParams, and attaching is a separate addView. That call
   * needs a non-null parent when attachToParent is true.
   */
  public static FragmentSearchAutocompleteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in field order. Example: if autocompleteEditText and autocompleteRecyclerView
   * exist but emptyListTextContainer does not, id stops at emptyListTextContainer and the
   * remaining three are skipped.
   */
  public static FragmentSearchAutocompleteBinding bind(View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.autocompleteEditText;
      ClearableEditText autocompleteEditText = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteEditText == null) {
        break missingId;
      }

      id = R.id.autocompleteRecyclerView;
      RecyclerView autocompleteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyListTextContainer;
      FrameLayout emptyListTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTextContainer == null) {
        break missingId;
      }

      id = R.id.emptyListTextView;
      TextView emptyListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.transportsBar;
      AppBarLayout transportsBar = ViewBindings.findChildViewById(rootView, id);
      if (transportsBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new FragmentSearchAutocompleteBinding((LinearLayout) rootView, autocompleteEditText,
          autocompleteRecyclerView, emptyListTextContainer, emptyListTextView, toolbarLayout,
          transportsBar);
    }
    // Only a break reaches this line, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
