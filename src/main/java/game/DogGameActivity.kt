package game

/**
 * A game that waits for its player.
 */
class DogGameActivity(val player: String, val name: String)
