// Stand-in for the host app's display tree: it only keeps what is added to it.
package rs.lib.mp.pixi

class Container {
    val children = mutableListOf<Any>()

    fun addChild(child: Any) {
        children.add(child)
    }
}
