/*
 * Names the seven lifecycle states a region can be in.
 */
package com.calbero.regions;

public enum RegionLifecycleState {
    UNLOADED,
    LOADING,
    ACTIVE,
    DIRTY,
    SAVING,
    FAILED,
    UNLOADING
}
