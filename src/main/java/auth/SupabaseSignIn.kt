package auth

import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.user.UserSession

/** What signs the app into Supabase anonymously: the Supabase auth plugin it uses. */
interface SupabaseSignIn {
    val auth: Auth
}

/** Where the Supabase session stands when the sign-in looks at it. */
sealed interface SupabaseSignInState

/** Signed in, with the session. */
class SignedInState(val session: UserSession) : SupabaseSignInState

/** The stored session is still being restored. */
object InitializingState : SupabaseSignInState

/** No session: an anonymous one is created. */
object NotSignedInState : SupabaseSignInState
