/*
 * Defines the horse's life and test scripts by the names each one passes to LifeScript and
 * TestScript.
 */
package app.playground

import village.move.LifeScript
import village.move.TestScript

/** The horse's life. */
class HorseScript : LifeScript("graze", "neigh", "shake")

class HorseTestScript : TestScript("walk", "run", "trot", "canter", "graze", "neigh", "shake")
