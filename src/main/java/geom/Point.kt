package geom

/** A place on the ground: x along the village, z its depth. */
class Point(val x: Float, val z: Float)
