package com.lorremex.interfaces;

/**
 * Implemented by a host activity that a fragment may close once it has handed on the user's pick.
 */
public interface EventListener {
    void FinishAct();
}
