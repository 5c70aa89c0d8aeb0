/*
 * Lists the analytics providers; Firebase is the only value.
 */
package nu.veldezo.shared.analytics

enum class Provider {
    FIREBASE
}
