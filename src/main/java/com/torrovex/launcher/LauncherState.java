package com.torrovex.launcher;

/** Which surface of the launcher is in front. */
enum LauncherState {
    NONE,
    WORKSPACE,
    WORKSPACE_SPRING_LOADED,
    APPS,
    APPS_SPRING_LOADED,
    WIDGETS,
    WIDGETS_SPRING_LOADED
}
