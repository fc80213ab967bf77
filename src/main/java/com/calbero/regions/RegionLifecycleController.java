/*
 * Enforces a fixed state machine for region lifecycle changes, using a static set of allowed
 * FROM->TO pairs keyed by enum constant names. canTransition answers lookups against that set, and
 * transition applies a checked move to a region and then calls markDirty on it. The class is a
 * static-only utility; the private constructor prevents instantiation.
 */
package com.calbero.regions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RegionLifecycleController {

    private static final String SEPARATOR = "->";

    private static final Set<String> ALLOWED_TRANSITIONS;

    static {
        // Only the listed pairs are legal. For example, ACTIVE->SAVING is absent, so a save must
        // go ACTIVE->DIRTY->SAVING, and no state may transition to itself.
        Set<String> table = new HashSet<>();
        table.add("UNLOADED" + SEPARATOR + "LOADING");
        table.add("LOADING" + SEPARATOR + "ACTIVE");
        table.add("LOADING" + SEPARATOR + "FAILED");
        table.add("ACTIVE" + SEPARATOR + "DIRTY");
        table.add("DIRTY" + SEPARATOR + "SAVING");
        table.add("SAVING" + SEPARATOR + "ACTIVE");
        table.add("SAVING" + SEPARATOR + "FAILED");
        table.add("ACTIVE" + SEPARATOR + "UNLOADING");
        table.add("UNLOADING" + SEPARATOR + "UNLOADED");
        table.add("FAILED" + SEPARATOR + "LOADING");
        ALLOWED_TRANSITIONS = Collections.unmodifiableSet(table);
    }

    private RegionLifecycleController() {
    }

    public static boolean canTransition(RegionLifecycleState from, RegionLifecycleState to) {
        if (from == null) {
            throw new IllegalArgumentException("from state must not be null");
        }
        if (to == null) {
            throw new IllegalArgumentException("to state must not be null");
        }
        // Keys are built with name(), so renaming an enum constant drops its pairs without a
        // compile error. A move from DIRTY to SAVING looks up the string DIRTY->SAVING.
        String key = from.name() + SEPARATOR + to.name();
        return ALLOWED_TRANSITIONS.contains(key);
    }

    public static void transition(Region region, RegionLifecycleState target) {
        if (region == null) {
            throw new IllegalArgumentException("region must not be null");
        }
        if (target == null) {
            throw new IllegalArgumentException("target state must not be null");
        }

        // If the region's current state is null, it is passed to canTransition and fails there
        // with the from-state message rather than here.
        RegionLifecycleState current = region.getLifecycleState();

        if (!canTransition(current, target)) {
            throw new IllegalStateException("Invalid lifecycle transition: "
                    + current.name() + " -> " + target.name());
        }

        // The state is written only after the check passes, so a rejected move leaves the region
        // untouched and markDirty is not called.
        region.setLifecycleState(target);
        region.markDirty();
    }
}
