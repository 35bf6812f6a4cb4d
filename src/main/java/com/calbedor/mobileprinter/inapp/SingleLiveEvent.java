package com.calbedor.mobileprinter.inapp;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for one-shot events (such as "launch this billing flow"): each value set or posted
 * reaches an observer once, and an observer that starts observing later, or sees the screen again
 * after a rotation, does not get the old value replayed. Only one observer gets each value.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // Only a warning: a second observer still registers, but whichever wrapper runs first
        // clears the flag, so the others never see that value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // Only a value set since the last delivery passes; the replay LiveData does for a
                // new or restarted observer finds the flag already cleared.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag is set before super.setValue dispatches. postValue also ends in setValue on the
        // main thread, so posted values are marked too.
        mPending.set(true);
        super.setValue(t);
    }
}
