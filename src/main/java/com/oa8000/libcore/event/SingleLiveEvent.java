package com.oa8000.libcore.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData that hands each value set to each of its observers once, so an event such as "open a
 * screen" is not delivered again when the screen is recreated.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /** One pending flag per observer: a value set is due to every observer, and each takes it once. */
    private final Set<AtomicBoolean> pending = new CopyOnWriteArraySet<>();

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        AtomicBoolean due = new AtomicBoolean(false);
        pending.add(due);
        super.observe(owner, t -> {
            if (due.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        for (AtomicBoolean due : pending) {
            due.set(true);
        }
        super.setValue(t);
    }

    /**
     * Fires the event without a value.
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
