/*
 * Wraps a Supabase Auth instance in a plain holder object.
 */
package app.elevation

import io.github.jan.supabase.auth.Auth

class AuthHolder(
    val auth: Auth,
)
