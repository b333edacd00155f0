package app.editor

/** The owner of an editor animation that a playback timer (ProxyHolder kind 16) drives. */
class FabAnimatorHolder(@JvmField val owner: Any?)
