package app.playground

import creature.CreatureScript

class StickFollowScript(flags: UInt, scene: PlaygroundScene, tag: String) : CreatureScript()

class SugarFollowScript(flags: UInt, scene: PlaygroundScene, tag: String) : CreatureScript()

class SausageFollowScript(flags: UInt, scene: PlaygroundScene, tag: String) : CreatureScript()
