package app.jalrovik.ui

// Names the decoration and texture sheets use for classes of this package.
typealias DecorationMoveListener = DecorationRemoveListener
typealias ToggleListener = DecorationSwitchListener
typealias CheckChangeListener = OptionSwitchListener
typealias DecorationItem = OptionsItem
typealias DecorationViewModel = IconFileViewModel
typealias DecorationViewModelFactory = IconFileViewModelFactory
typealias OptionSelectedHandler = ActionHandler
typealias ActionHandler2 = ActionHandler
