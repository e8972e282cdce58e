/*
 * Lists the people who may sit on the bench; the enum name feeds their bench signal name.
 */
package people

/** The people who sit on the bench. */
enum class Human {
    GRANDPA,
    GRANDMA
}
