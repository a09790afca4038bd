/*
 * The snippet JSON is parsed into this. A null favorite makes the window show the border icon.
 */
package app.cytador

import com.calrofen.interurbanos.data.model.BikeStation
import com.calrofen.interurbanos.data.model.favorites.Favorite

class MarkerInfo(var favorite: Favorite?, val cytaDor: BikeStation)
