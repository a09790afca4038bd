/*
 * Pairs a numeric id with one favorite's typed payload; both can be reassigned.
 */
package com.calrofen.interurbanos.data.model.favorites

class Favorite(
    var id: Long,
    var favoriteData: FavoriteData
)
