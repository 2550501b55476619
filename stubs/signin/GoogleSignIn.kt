/*
 * Stand-in for Google's sign-in service (Credential Manager with a Google ID option), which cannot
 * run here. It yields an ID token for the account the user names, in the form Google's have: a JWT
 * whose payload carries sub, email and name, here unsigned. The backend stand-in reads them.
 */
package stubs.signin

import com.google.gson.JsonObject
import java.util.Base64

object GoogleSignIn {
    /** An empty account yields an empty token, which the backend refuses. */
    fun idToken(account: String): String {
        val email = account.trim()
        if (email.isEmpty()) return ""
        val payload = JsonObject().apply {
            // Google's sub is an opaque account ID; this stub uses the lowercased email.
            addProperty("sub", email.lowercase())
            addProperty("email", email)
            addProperty("name", email.substringBefore('@'))
        }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return listOf("""{"alg":"none","typ":"JWT"}""", payload.toString())
            .joinToString(".", postfix = ".") { encoder.encodeToString(it.toByteArray()) }
    }
}
