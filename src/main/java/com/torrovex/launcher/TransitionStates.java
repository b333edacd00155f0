/*
 * Turns a pair of workspace states into flags fixed at construction: three for the state left,
 * four for the state entered, and two for the moves between the normal pages and overview.
 */
package com.torrovex.launcher;

/** Flags of one workspace state change, worked out from the state left and the state entered. */
final class TransitionStates {
    final boolean oldStateIsNormal;
    final boolean oldStateIsSpringLoaded;
    final boolean oldStateIsOverview;
    final boolean stateIsNormal;
    final boolean stateIsSpringLoaded;
    final boolean stateIsOverview;
    final boolean stateIsNormalHidden;
    final boolean workspaceToOverview;
    final boolean overviewToWorkspace;

    TransitionStates(Workspace.State fromState, Workspace.State toState) {
        oldStateIsNormal = fromState == Workspace.State.NORMAL;
        oldStateIsSpringLoaded = fromState == Workspace.State.SPRING_LOADED;
        oldStateIsOverview = fromState == Workspace.State.OVERVIEW;
        stateIsNormal = toState == Workspace.State.NORMAL;
        stateIsSpringLoaded = toState == Workspace.State.SPRING_LOADED;
        stateIsOverview = toState == Workspace.State.OVERVIEW;
        stateIsNormalHidden = toState == Workspace.State.NORMAL_HIDDEN;
        // Only NORMAL to OVERVIEW counts here, so SPRING_LOADED to OVERVIEW leaves both move flags
        // false.
        workspaceToOverview = oldStateIsNormal && stateIsOverview;
        overviewToWorkspace = oldStateIsOverview && stateIsNormal;
    }
}
