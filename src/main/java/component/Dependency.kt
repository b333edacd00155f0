package component

/** Something a component needs. */
interface Dependency
