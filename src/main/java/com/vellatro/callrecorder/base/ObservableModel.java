/*
 * Bindable model that creates its PropertyChangeRegistry lazily on the first callback
 * registration. Removing, clearing and notifying are no-ops until a callback has been added. The
 * null check is made under the object's lock, while the registry call itself runs outside it.
 */
package com.vellatro.callrecorder.base;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

public class ObservableModel implements Observable {

    /**
     * Transient, so Java serialization skips it and a deserialized model starts with no callbacks.
     */
    private transient PropertyChangeRegistry registry;

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (this.registry == null) {
                this.registry = new PropertyChangeRegistry();
            }
        }

        this.registry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (this.registry == null) {
                return;
            }
        }

        this.registry.remove(callback);
    }

    public void clearCallbacks() {
        synchronized (this) {
            if (this.registry == null) {
                return;
            }
        }

        this.registry.clear();
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (registry == null) {
                return;
            }
        }

        this.registry.notifyCallbacks(this, fieldId, null);
    }
}
