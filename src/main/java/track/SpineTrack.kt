package track

/**
 * A track played on the creature's skeleton.
 */
class SpineTrack(name: String) : Track(name)
