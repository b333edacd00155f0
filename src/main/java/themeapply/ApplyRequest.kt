package themeapply

/** A colour apply in progress: the section controller that asked for it. */
class ApplyRequest(@JvmField val controller: Any?)
