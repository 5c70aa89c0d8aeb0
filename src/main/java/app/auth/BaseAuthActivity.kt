package app.auth

import androidx.appcompat.app.AppCompatActivity

/** The base of the sign-in activities (login, registration, password change, picture). */
abstract class BaseAuthActivity : AppCompatActivity()
