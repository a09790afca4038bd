/*
 * Ties the item_favorite_stop layout to typed view fields: inflate inflates the row and passes its
 * root to bind, which finds each child by id and builds the binding. Every view except
 * iconBackground must exist; bind throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

/**
 * Binding for a favorite stop row (item_favorite_stop). iconBackground is optional.
 */
public final class StopItemBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final ImageView buttonReorder;

  @NonNull
  public final TextView codeTextView;

  /**
   * May be null, since bind does not require this view.
   */
  @Nullable
  public final View iconBackground;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final TextView nameTextView;

  /**
   * Private, so bindings come only from bind after its checks.
   */
  private StopItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonDelete,
      @NonNull ImageView buttonReorder, @NonNull TextView codeTextView,
      @Nullable View iconBackground, @NonNull ImageView iconImageView, @NonNull View itemDivider,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonReorder = buttonReorder;
    this.codeTextView = codeTextView;
    this.iconBackground = iconBackground;
    this.iconImageView = iconImageView;
    this.itemDivider = itemDivider;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when asked, so bind receives the row's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_favorite_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopItemBinding bind(@NonNull View rootView) {
    // Set before each required lookup, so after a break it holds the missing view's id.
    int id;
    // Any failed lookup breaks here, skipping the return and falling through to the throw.
    missingId: {
      id = R.id.buttonDelete;
      ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonReorder;
      ImageView buttonReorder = ViewBindings.findChildViewById(rootView, id);
      if (buttonReorder == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      // Optional view: no id update and no break, so its absence leaves the field null.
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

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, the type of the rootView field.
      return new StopItemBinding((RelativeLayout) rootView, buttonDelete, buttonReorder,
          codeTextView, iconBackground, iconImageView, itemDivider, nameTextView);
    }
    // Names the missing view by its full resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
