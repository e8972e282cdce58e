/*
 * Lets code in package ufo use village.ufo.Ufo by its short name.
 */
package ufo

typealias Ufo = village.ufo.Ufo
