/*
 * Switches the default locale to Germany, which uses a decimal comma, checks that format2 still
 * gives a point, and then restores the default.
 */
package app.text

import java.util.Locale
import kotlin.test.assertEquals
import org.junit.jupiter.api.Test

class TextFormatTest {
    @Test
    fun formatsInUsLocaleWhateverTheDefault() {
        val default = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals("1.5", format2("%.1f", 1.5))
        } finally {
            Locale.setDefault(default)
        }
    }
}
