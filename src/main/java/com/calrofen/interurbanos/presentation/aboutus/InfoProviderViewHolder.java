/*
 * Holds one list row's icon, name and description views, which ButterKnife looks up in the row
 * view while the holder is built, so an adapter can fill them directly.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.barcelona.R;

public class InfoProviderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.providerIconImageView)
    public ImageView providerIconImageView;

    @BindView(R.id.providerNameTextView)
    public TextView providerNameTextView;

    @BindView(R.id.providerDescriptionTextView)
    public TextView providerDescriptionTextView;

    public InfoProviderViewHolder(View itemView) {
        super(itemView);
        // Must follow super so the row view is in place before its child views are looked up and
        // assigned to the public fields.
        ButterKnife.bind(this, itemView);
    }
}
