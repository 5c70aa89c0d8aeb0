/*
 * Wraps a Session as one case of the g_2 type.
 */
package app.elevation

import androidx.camera.core.impl.utils.executor.g_2

import auth.Session

data class Authenticated(val session: Session) : g_2()
