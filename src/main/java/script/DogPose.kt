/*
 * The poses the dog can hold, declared in one fixed sequence.
 */
package script

/** The dog's poses, from standing to lying on its back; DogPoseChange relies on this order. */
enum class DogPose {
    STAND,
    SIT,
    LIE,
    LIE_ON_PAWS,
    LIE_SIDE,
    LIE_BACK
}
