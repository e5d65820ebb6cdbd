/*
 * Stand-in for FragmentTransactionExtended (com.desarrollodroide.libraryfragmenttransactionextended),
 * which no registry serves: swaps the second fragment into the container on the given
 * transaction, with a fade or slide animation picked by addTransition.
 */
package com.desarrollodroide.libraryfragmenttransactionextended;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;

public class FragmentTransactionExtended {
    private final FragmentTransaction transaction;
    private final Fragment second;
    private final int containerId;

    public FragmentTransactionExtended(Context context, FragmentTransaction transaction, Fragment first,
                                       Fragment second, int containerId) {
        this.transaction = transaction;
        this.second = second;
        this.containerId = containerId;
    }

    /** Even kinds cross-fade, odd kinds use the standard open transition. */
    public void addTransition(int kind) {
        if (kind % 2 == 0) {
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
    }

    public int commit() {
        transaction.replace(containerId, second);
        return transaction.commit();
    }
}
