/*
 * Gives the weighted random picker a second name inside this package.
 */
package chance

typealias WeightedChoice<T> = util.WeightedRandom<T>
