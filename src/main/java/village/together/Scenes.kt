package village.together

import core.ScriptAction
import creature.Terrain
import village.cat.Cat
import village.dog.Dog
import village.grandma.Grandma
import village.grandpa.Grandpa

open class Scene(private val name: String) {
    fun getName(): String = name

    open fun prepare() {
    }
}

open class PairScene(name: String, val grandpa: Grandpa, val grandma: Grandma) : Scene(name) {
    inner class GrandpaPart : ScriptAction()

    inner class GrandmaPart : ScriptAction()
}

class PairSkateScene(grandpa: Grandpa, grandma: Grandma) : PairScene("pair_figure_skate", grandpa, grandma)

class PattyCakeScene(grandpa: Grandpa, grandma: Grandma) : PairScene("patty_cake", grandpa, grandma)

class PhotoScene(grandpa: Grandpa, grandma: Grandma) : PairScene("photo", grandpa, grandma)

class SnowAngelsScene(grandpa: Grandpa, grandma: Grandma) : PairScene("snow_angels", grandpa, grandma)

class SnowballScene(grandpa: Grandpa, grandma: Grandma) : PairScene("snowball", grandpa, grandma)

class SwingsScene(grandpa: Grandpa, grandma: Grandma) : PairScene("swings", grandpa, grandma)

class CatPlayScene(val grandma: Grandma, val cat: Cat) : Scene("grandma_cat_play") {
    inner class GrandmaPart : ScriptAction()

    inner class CatPart : ScriptAction()
}

class DogStickGame(val grandpa: Grandpa, val dog: Dog) : Scene("play_dog_stick") {
    fun setRounds(rounds: Int) {
    }

    fun getThrowDirection(): Int = 1

    fun getThrowX(): Float = 0f

    fun start() {
    }

    inner class GrandpaPart : ScriptAction()

    inner class DogPart : ScriptAction()
}

open class DogTreatScene(name: String, val grandpa: Grandpa, val dog: Dog) : Scene(name) {
    fun getDogDirection(): Int = 2

    fun getDogLayer(): Terrain.Level = Terrain.Level.ABOVE_ROAD

    inner class GrandpaPart : ScriptAction()

    inner class DogPart : ScriptAction()
}

class SugarTreatScene(grandpa: Grandpa, dog: Dog) : DogTreatScene("dog_eats_sausage", grandpa, dog)

class SausageTreatScene(grandpa: Grandpa, dog: Dog) : DogTreatScene("dog_eats_sausage", grandpa, dog)
