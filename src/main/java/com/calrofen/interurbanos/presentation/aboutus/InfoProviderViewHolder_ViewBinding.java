/*
 * Fills an InfoProviderViewHolder's three view fields with views found by id in a source view, and
 * nulls them again on unbind. The constructor stores the target that unbind later clears. Unbind
 * works only once, because it nulls that stored target and a second call throws.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.barcelona.R;

public class InfoProviderViewHolder_ViewBinding implements Unbinder {
  private InfoProviderViewHolder target;

  public InfoProviderViewHolder_ViewBinding(InfoProviderViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails if the id is absent or the view is not
    // of the given class, and it uses the quoted field name in that error.
    target.providerIconImageView = Utils.findRequiredViewAsType(source, R.id.providerIconImageView, "field 'providerIconImageView'", ImageView.class);
    target.providerNameTextView = Utils.findRequiredViewAsType(source, R.id.providerNameTextView, "field 'providerNameTextView'", TextView.class);
    target.providerDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.providerDescriptionTextView, "field 'providerDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoProviderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields means any later unbind stops at the check
    // above.
    this.target = null;

    target.providerIconImageView = null;
    target.providerNameTextView = null;
    target.providerDescriptionTextView = null;
  }
}
