package script

import bench.Bench
import landscape.Location.Place
import stage.ScriptActivity

/** Something done at the bench seat; randomized, the spot falls within its range of the seat. */
open class BenchActivity(place: Place) : ScriptActivity(Bench.SEAT_X, place)
