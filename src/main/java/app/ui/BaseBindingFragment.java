package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.error.ErrorLog;
import com.calrofen.interurbanos.presentation.BaseActivity;

import java.util.Locale;

/**
 * A screen of the main activity whose view comes from a view binding. Subclasses say how the
 * activity's toolbar looks while they are shown: the transport header (title, icon, colours), the
 * toolbar colour and whether the toolbar shows at all.
 */
public abstract class BaseBindingFragment<B extends ViewBinding> extends Fragment {
    private B binding;

    /**
     * Called from onCreateView; the root it returns becomes the fragment's view.
     */
    protected abstract B inflateBinding();

    /** The view binding; null before onCreateView and after onDestroyView. */
    public B getBinding() {
        return binding;
    }

    /** Name of the screen in the log; null for none. */
    protected String getScreenName() {
        return null;
    }

    /** The transport header shown on the toolbar; null shows the app's title. */
    protected ToolbarHeader getToolbarHeader() {
        return null;
    }

    /** False hides the transport header even when there is one. */
    protected boolean showsToolbarHeader() {
        return true;
    }

    /** Colour resource of the toolbar. */
    protected int getTopBarColor() {
        return R.color.top_bar;
    }

    /** Colour resource of the screen's background; 0 keeps the layout's own. */
    protected int getBackgroundColorRes() {
        return 0;
    }

    /** False hides the toolbar, or only its title when the screen has menu items. */
    protected boolean shouldShowToolbar() {
        return true;
    }

    /**
     * True asks the main activity for its banner on every resume; false never hides a banner
     * already shown.
     */
    protected boolean shouldShowBannerAd() {
        return false;
    }

    /** The hosting main activity. */
    protected MainNavigation getMainActivity() {
        // Throws when the fragment is detached, or when the host activity is not a MainNavigation.
        return (MainNavigation) requireActivity();
    }

    protected MainNavigation getTapTargetHelper() {
        return getMainActivity();
    }

    /** The device's language, for texts the server sends in several languages. */
    protected String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 0 means no resource, since a resource id is never 0.
        if (getBackgroundColorRes() != 0) {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), getBackgroundColorRes()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getScreenName() != null) {
            ErrorLog.log("Screen", getScreenName());
        }
        // This is applied on every resume, so a screen brought back restores its own toolbar after
        // another screen changed it.
        applyToolbar();
        // The instanceof check keeps getMainActivity from throwing under another host.
        if (shouldShowBannerAd() && getActivity() instanceof MainNavigation) {
            getMainActivity().showBannerAd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment holds no old view while it sits on the back stack.
        binding = null;
    }

    private void applyToolbar() {
        // Outside an AppCompatActivity nothing is changed, not even the header.
        if (!(getActivity() instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // A screen without the toolbar keeps it only for its own menu items.
            if (shouldShowToolbar() || hasOptionsMenu()) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
        View toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The screen's colour goes on first; a header below repaints the toolbar with its own
            // colour.
            toolbar.setBackgroundColor(ContextCompat.getColor(activity, getTopBarColor()));
        }
        View header = activity.findViewById(R.id.transportToolbarHeader);
        View appTitle = activity.findViewById(R.id.toolbarAppTitle);
        ToolbarHeader headerInfo = showsToolbarHeader() ? getToolbarHeader() : null;
        // Without the header view in the activity layout, the app title is left untouched as well.
        if (header == null) {
            return;
        }
        header.setVisibility(headerInfo == null ? View.GONE : View.VISIBLE);
        if (appTitle != null) {
            appTitle.setVisibility(headerInfo == null ? View.VISIBLE : View.GONE);
        }
        if (headerInfo != null) {
            ((TextView) activity.findViewById(R.id.transportToolbarTitle)).setText(headerInfo.getTitle());
            ImageView icon = activity.findViewById(R.id.transportToolbarIcon);
            icon.setImageResource(headerInfo.getIcon());
            header.setBackgroundColor(ContextCompat.getColor(activity, headerInfo.getColor()));
            if (toolbar != null) {
                toolbar.setBackgroundColor(ContextCompat.getColor(activity, headerInfo.getColor()));
            }
            // A null colour leaves the status bar in whatever colour it last had.
            if (headerInfo.getStatusBarColor() != null) {
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, headerInfo.getStatusBarColor()));
            }
        }
    }

    public void showMessageDialog(@StringRes int message, DialogInterface.OnClickListener listener) {
        // Back and outside taps cannot close this dialog, so it closes only through OK.
        new AlertDialog.Builder(requireContext()).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener).show();
    }

    /**
     * This one can be cancelled; cancel and back close it without calling the listener.
     */
    public void showMessageDialog(String message, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(requireContext()).setMessage(message)
                .setPositiveButton(button, listener).setNegativeButton(android.R.string.cancel, null).show();
    }

    public void showMessageResource(@StringRes int message) {
        new AlertDialog.Builder(requireContext()).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void showMessage(@StringRes int message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the layout's loadingProgress view, or the activity's loading dialog when it has none. */
    public void showLoading() {
        setLoadingVisible(true);
    }

    public void hideLoading() {
        setLoadingVisible(false);
    }

    private void setLoadingVisible(boolean visible) {
        // Before onCreateView or after onDestroyView there is no view, so the activity's dialog is
        // used.
        View progress = getView() != null ? getView().findViewById(R.id.loadingProgress) : null;
        if (progress != null) {
            progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (getActivity() instanceof BaseActivity) {
            if (visible) {
                ((BaseActivity<?>) getActivity()).showLoadingDialog();
            } else {
                ((BaseActivity<?>) getActivity()).hideLoadingDialog();
            }
        }
    }
}
