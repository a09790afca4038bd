/*
 * Wires the five banner shortcut buttons in a root view to navigation actions. Each click gets the
 * main activity's nav controller through the inherited weak reference and opens one of three
 * screens: a code-query screen, a stop list filtered by a single line-type code, or the bikes map.
 * Listeners are attached in the constructor, so the root view must already hold all five button
 * ids when it runs.
 */
package app.home.shortcuts;

import android.view.View;

import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.bikes.BikesMapFragment;
import com.calrofen.interurbanos.presentation.transportdetail.CodeTransportDetailFragment;
import com.calrofen.interurbanos.presentation.transportdetail.StopListTransportDetailFragment;

import java.util.ArrayList;

public class BannerShortcutHandler extends ActivityRefHolder {

    public BannerShortcutHandler(MainActivity activity, View rootView) {
        super(activity, rootView);
        // setOnClickListener is called straight on each findViewById result, so a layout missing
        // any of these ids throws NullPointerException during construction.
        rootView.findViewById(R.id.bannerShortCutBus).setOnClickListener(this::onBusShortcutClick);
        rootView.findViewById(R.id.bannerShortCutRodalies).setOnClickListener(this::onRodaliesShortcutClick);
        rootView.findViewById(R.id.bannerShortCutMetro).setOnClickListener(this::onMetroShortcutClick);
        rootView.findViewById(R.id.bannerShortCutTram).setOnClickListener(this::onTramShortcutClick);
        rootView.findViewById(R.id.bannerShortCutBicing).setOnClickListener(this::onBicingShortcutClick);
    }

    private void onBusShortcutClick(View view) {
        CodeTransportDetailFragment.Companion.navigateToCodeQuery(activityRef.get().getNavController(), 0);
    }

    private void onRodaliesShortcutClick(View view) {
        // Rodalies, metro and tram open the same stop-list screen and differ only in the single
        // code placed in this one-element list.
        ArrayList<Integer> lineTypes = new ArrayList<>();
        lineTypes.add(1);
        StopListTransportDetailFragment.Companion.navigateTo(activityRef.get().getNavController(), lineTypes);
    }

    private void onMetroShortcutClick(View view) {
        ArrayList<Integer> lineTypes = new ArrayList<>();
        lineTypes.add(3);
        StopListTransportDetailFragment.Companion.navigateTo(activityRef.get().getNavController(), lineTypes);
    }

    private void onTramShortcutClick(View view) {
        ArrayList<Integer> lineTypes = new ArrayList<>();
        lineTypes.add(4);
        StopListTransportDetailFragment.Companion.navigateTo(activityRef.get().getNavController(), lineTypes);
    }

    private void onBicingShortcutClick(View view) {
        BikesMapFragment.Companion.navigateToBikesMap(activityRef.get().getNavController(), 2);
    }
}
