/*
 * Callback invoked after the stored custom face list has changed.
 */
package com.evleza.look.of.disapproval;

public interface FacesChangedListener {
    void onFacesChanged();
}
