/*
 * Handles taps on five banner shortcut views by opening a screen through the main activity's
 * support fragment manager. The three stop list shortcuts send a one-element line list, the bikes
 * shortcut passes a fixed number to the bikes map, and the bus shortcut passes a fixed number to
 * the code detail screen. The OnClick annotations tie each method to its view id, and the activity
 * is reached through activityReference from MenuHandler.
 */
package com.calrofen.interurbanos.presentation.floatingmenu;

import menu.MenuHandler;

import android.view.View;

import butterknife.OnClick;

import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.bikes.BikesMapFragment;
import com.calrofen.interurbanos.presentation.transportdetail.CodeTransportDetailFragment;
import com.calrofen.interurbanos.presentation.transportdetail.StopListTransportDetailFragment;

import java.util.ArrayList;

public class BannerMenuHandler extends MenuHandler {

    public BannerMenuHandler(MainActivity mainActivity, View view) {
        super(mainActivity, view);
    }

    @OnClick(R.id.bannerShortCutBicing)
    public void onFabBiciMADClicked() {
        // The bikes map gets the fixed value 2, and activityReference.get() must still return the
        // activity, since its result is used with no null check.
        BikesMapFragment.Companion.show(activityReference.get().getSupportFragmentManager(), 2);
    }

    @OnClick(R.id.bannerShortCutMetro)
    public void onFabMetroClicked() {
        // Each stop list shortcut builds a new list holding only its own fixed value: 3 here, 1
        // for Rodalies and 4 for Tram.
        ArrayList<Integer> lines = new ArrayList<>();
        lines.add(3);
        StopListTransportDetailFragment.Companion.show(activityReference.get().getSupportFragmentManager(), lines);
    }

    @OnClick(R.id.bannerShortCutBus)
    public void onFabTMBClicked() {
        // The bus shortcut passes the single value 0 instead of a list, so it reaches a different
        // detail screen from the others.
        CodeTransportDetailFragment.Companion.show(activityReference.get().getSupportFragmentManager(),
            0);
    }

    @OnClick(R.id.bannerShortCutRodalies)
    public void onFabRodaliesClicked() {
        ArrayList<Integer> lines = new ArrayList<>();
        lines.add(1);
        StopListTransportDetailFragment.Companion.show(activityReference.get().getSupportFragmentManager(), lines);
    }

    @OnClick(R.id.bannerShortCutTram)
    public void onFabTramClicked() {
        ArrayList<Integer> lines = new ArrayList<>();
        lines.add(4);
        StopListTransportDetailFragment.Companion.show(activityReference.get().getSupportFragmentManager(), lines);
    }

}
