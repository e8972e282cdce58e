// Stand-in for the host app's pointer event, handed on from the user's tap.
package rs.lib.mp.pixi

class PointerEvent {
    var consumed = false
}
