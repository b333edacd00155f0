package app.packages

/** Package names that an icon operation treats specially. */
class PackageSet : HashSet<String>()
