// Stand-in for the play-services task (com.google.android.gms.tasks.Task).
package com.google.android.gms.tasks;

public abstract class Task<T> {
    public abstract boolean isSuccessful();

    public abstract T getResult();
}
