/*
 * Formats with Locale.US, so the output does not depend on the default locale.
 */
package app.text

import java.util.Locale

fun format2(string: String, vararg args: Any?): String {
    return String.format(Locale.US, string, *args)
}
