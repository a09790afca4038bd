package eb;

import android.view.View;

import androidx.navigation.NavController;

/**
 * A button a transport offers on its detail screens (menu and option buttons): icon, title, and
 * the click that opens its screen through the app's navigation.
 */
public interface ActionItem {

    int getIcon();

    int getTitle();

    /**
     * The click navigates through the controller passed in here.
     */
    View.OnClickListener createClickListener(NavController controller);
}
