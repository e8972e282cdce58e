/*
 * Keeps games waiting for a player in the order they were added.
 */
package game

/**
 * The games waiting for a player.
 */
class DogGames {
    private val games = mutableListOf<DogGameActivity>()

    fun add(game: DogGameActivity) {
        games.add(game)
    }

    fun remove(game: DogGameActivity) {
        // DogGameActivity has no equals of its own, so this removes that exact instance only.
        games.remove(game)
    }

    /**
     * The first match in adding order wins, and null means no game waits for that player.
     */
    fun findFor(player: String): DogGameActivity? = games.firstOrNull { it.player == player }
}
