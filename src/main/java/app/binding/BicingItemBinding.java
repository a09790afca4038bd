/*
 * Ties the item_favorite_bicing layout to typed view fields: inflate inflates the layout and hands
 * its root to bind, which looks up each child by id and builds the binding. All views but
 * iconBackground are required; the first one missing ends the lookups and bind throws a
 * NullPointerException naming its resource. iconBackground is looked up without a check and stays
 * null where the layout lacks it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

/**
 * Binding for a favorite bike station row (item_favorite_bicing). iconBackground is optional.
 */
public final class BicingItemBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final LinearLayout bikeStatusContainer;

  @NonNull
  public final TextView codeTextView;

  /**
   * Nullable because bind does not require this view.
   */
  @Nullable
  public final View iconBackground;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final TextView loadingLabel;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView reorderHandle;

  /**
   * Private, so every binding comes from bind, which has already found each required view.
   */
  private BicingItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actionButton,
      @NonNull LinearLayout bikeStatusContainer, @NonNull TextView codeTextView,
      @Nullable View iconBackground, @NonNull ImageView iconImageView, @NonNull View itemDivider,
      @NonNull ImageView loadingIcon, @NonNull TextView loadingLabel,
      @NonNull TextView nameTextView, @NonNull ProgressBar progressBar,
      @NonNull ImageView reorderHandle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bikeStatusContainer = bikeStatusContainer;
    this.codeTextView = codeTextView;
    this.iconBackground = iconBackground;
    this.iconImageView = iconImageView;
    this.itemDivider = itemDivider;
    this.loadingIcon = loadingIcon;
    this.loadingLabel = loadingLabel;
    this.nameTextView = nameTextView;
    this.progressBar = progressBar;
    this.reorderHandle = reorderHandle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BicingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when asked, so the row's root, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.item_favorite_bicing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BicingItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the one that was
    // missing.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw below.
    missingId: {
      id = R.id.actionButton;
      // The lookups run in field order, so of several missing views only the first is reported.
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bikeStatusContainer;
      LinearLayout bikeStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (bikeStatusContainer == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      // Optional: looked up without setting id or breaking, so a missing view leaves the field
      // null.
      View iconBackground = ViewBindings.findChildViewById(rootView, R.id.iconBackground);

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.loadingIcon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.loadingLabel;
      TextView loadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadingLabel == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reorderHandle;
      // Last required lookup; reaching the return means every required view was found.
      ImageView reorderHandle = ViewBindings.findChildViewById(rootView, id);
      if (reorderHandle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, the type the rootView field holds.
      return new BicingItemBinding((RelativeLayout) rootView, actionButton, bikeStatusContainer,
          codeTextView, iconBackground, iconImageView, itemDivider, loadingIcon, loadingLabel,
          nameTextView, progressBar, reorderHandle);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
