/*
 * Binds one row of the item_news layout, holding a news image, its CardView container, and date,
 * description and title texts under a RelativeLayout root. inflate creates the row under the
 * caller's parent and passes it to bind. bind requires all five children to be present and returns
 * a binding whose public fields are all non-null. Otherwise it throws a NullPointerException
 * naming the first missing ID.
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
import androidx.cardview.widget.CardView;

import com.calrofen.barcelona.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NewsItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView newsImage;

    /**
     * Both the image and this CardView have their own required IDs. A layout with the image but
     * without newsImageContainer still fails to bind.
     */
    @NonNull
    public final CardView newsImageContainer;

    @NonNull
    public final TextView newsItemDateTextView;

    @NonNull
    public final TextView newsItemDescriptionTextView;

    @NonNull
    public final TextView newsItemTitleTextView;

    /**
     * Private; only bind constructs, passing the five views it found.
     */
    private NewsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView newsImage,
            @NonNull CardView newsImageContainer, @NonNull TextView newsItemDateTextView,
            @NonNull TextView newsItemDescriptionTextView,
            @NonNull TextView newsItemTitleTextView) {
        this.rootView = rootView;
        this.newsImage = newsImage;
        this.newsImageContainer = newsImageContainer;
        this.newsItemDateTextView = newsItemDateTextView;
        this.newsItemDescriptionTextView = newsItemDescriptionTextView;
        this.newsItemTitleTextView = newsItemTitleTextView;
    }

    /**
     * Returns the RelativeLayout passed to bind; callers use it as the row's view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Only a three-argument inflate is provided. parent may be null only when attachToParent is
     * false, because addView is called on it otherwise.
     */
    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so a true attachToParent adds the row
        // exactly once, through addView below.
        View root = inflater.inflate(R.layout.item_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsItemBinding bind(@NonNull View rootView) {
        int id;
        // Checks run newsImage, newsImageContainer, newsItemDateTextView,
        // newsItemDescriptionTextView, newsItemTitleTextView. With only the title missing, all
        // four earlier lookups succeed and the message names newsItemTitleTextView.
        missingId: {
            id = R.id.newsImage;
            ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) {
                break missingId;
            }

            id = R.id.newsImageContainer;
            CardView newsImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (newsImageContainer == null) {
                break missingId;
            }

            id = R.id.newsItemDateTextView;
            TextView newsItemDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (newsItemDateTextView == null) {
                break missingId;
            }

            id = R.id.newsItemDescriptionTextView;
            TextView newsItemDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (newsItemDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.newsItemTitleTextView;
            TextView newsItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (newsItemTitleTextView == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens after every lookup, so a missing child is
            // reported ahead of a wrong root type.
            return new NewsItemBinding((RelativeLayout) rootView, newsImage, newsImageContainer,
                    newsItemDateTextView, newsItemDescriptionTextView, newsItemTitleTextView);
        }
        // Entered only by a break; id still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
