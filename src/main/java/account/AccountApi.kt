package account

/** The account API the sign-in repository holds; the app calls none of its endpoints yet. */
interface AccountApi
