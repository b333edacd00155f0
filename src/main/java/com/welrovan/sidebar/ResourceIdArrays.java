/*
 * Shared constant arrays of resource identifiers. Four hold literal values, with 6, 13, 21 and 2
 * entries, each in ascending order; the last is taken from the generated R class.
 */
package com.welrovan.sidebar;

public abstract class ResourceIdArrays {
    public static final int[] attrsA = {2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516};
    public static final int[] attrsB = {2130969771, 2130969782, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815,
            2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821};
    public static final int[] attrsC = {2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354,
            2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363,
            2130969364, 2130969365, 2130969366, 2130969367, 2130969368};
    public static final int[] attrsD = {2130970011, 2130970012};
    /** The theme's Material alert-dialog theme, for the sidebar's notice dialogs. */
    public static final int[] dialogThemeAttrs = {com.welrovan.oreo.R.attr.materialAlertDialogTheme};
}
