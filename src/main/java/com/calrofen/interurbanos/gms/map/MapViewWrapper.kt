/*
 * Declares a MapView subclass whose constructor takes a context and optional attributes and passes
 * both straight to the parent.
 */
package com.calrofen.interurbanos.gms.map

import android.content.Context
import android.util.AttributeSet

import com.google.android.gms.maps.MapView

class MapViewWrapper(context: Context, attributeSet: AttributeSet?) : MapView(context, attributeSet)
