/*
 * Lets move code name the dog pose type as Pose.
 */
package village.move

typealias Pose = script.DogPose
