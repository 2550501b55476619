package com.renteria.app.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Who the user is: the signed-in account's id, else an id made once for this install. The session
 * is kept across restarts.
 */
@Singleton
class UserIdProvider @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE)

    /**
     * The signed-in account id wins. Otherwise the install id is used, which is created on its
     * first read.
     */
    val userId: String
        get() = prefs.getString(KEY_USER_ID, null) ?: installId

    val email: String?
        get() = prefs.getString(KEY_EMAIL, null)

    private val installId: String
        /**
         * Synchronized so two first reads cannot each create and store a different UUID.
         */
        @Synchronized get() = prefs.getString(KEY_INSTALL_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_INSTALL_ID, it).apply() }

    /**
     * Signed in means a user id is stored, whatever the state of the token or email.
     */
    fun isSignedIn(): Boolean = prefs.contains(KEY_USER_ID)

    /** Keeps the session the backend gave for a Google sign-in. */
    fun signIn(userId: String, token: String, email: String?) {
        prefs.edit().putString(KEY_USER_ID, userId).putString(KEY_TOKEN, token).putString(KEY_EMAIL, email).apply()
    }

    fun signOut() {
        // Only the session is removed. The install id stays, so userId goes back to the same id it
        // had before sign-in.
        prefs.edit().remove(KEY_USER_ID).remove(KEY_TOKEN).remove(KEY_EMAIL).apply()
    }

    private companion object {
        const val KEY_INSTALL_ID = "install_id"
        const val KEY_USER_ID = "user_id"
        const val KEY_TOKEN = "token"
        const val KEY_EMAIL = "email"
    }
}
