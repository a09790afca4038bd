/*
 * Holds a favorite's id with its fetched, possibly null, payload and a flag marking it
 * unavailable.
 */
package app.favorites

class FavoriteResult<T>(val favoriteId: Long, val payload: T?) {

    var isUnavailable = false
}
