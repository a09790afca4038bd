/*
 * Keeps the main activity behind a weak reference so subclasses can reach it without holding it in
 * memory.
 */
package app.home.shortcuts;

import android.view.View;

import com.calrofen.interurbanos.presentation.MainActivity;

import java.lang.ref.WeakReference;

public class ActivityRefHolder {
    protected WeakReference<MainActivity> activityRef;

    public ActivityRefHolder(MainActivity activity, View rootView) {
        activityRef = new WeakReference<>(activity);
    }
}
