package com.vellatro.callrecorder.base;

import androidx.databinding.h_2;
import androidx.databinding.i_2;

/**
 * The registry is created lazily on the first registration. It is transient so it is left out of
 * Java serialization.
 */
public class ObservableModel implements h_2 {

    private transient i_2 registry;

    public void a(h_2.a callback) {
        synchronized (this) {
            if (this.registry == null) {
                this.registry = new i_2();
            }
        }

        this.registry.a(callback);
    }

    /**
     * Before any callback is added, clearing is a no-op.
     */
    public void clearCallbacks() {
        synchronized (this) {
            if (this.registry == null) {
                return;
            }
        }

        this.registry.b();
    }

    /**
     * Before any callback is added, notifying is a no-op.
     */
    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (registry == null) {
                return;
            }
        }

        this.registry.e(this, fieldId, null);
    }
}
