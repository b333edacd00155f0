package component

/** A component: what it depends on and the anchor it is attached to. */
data class Component(val dependency: Dependency, val anchor: Any?)
