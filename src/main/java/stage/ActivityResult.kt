/*
 * The three answers a script can give to an offered activity; ScriptBase answers PASS by default.
 */
package stage

enum class ActivityResult {
    ACCEPT,
    REJECT,
    PASS
}
