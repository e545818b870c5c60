package com.elvezo.dsmobilitysensing;

import android.content.Context;

/**
 * Interface for creating tasks that perform operations in context
 */
interface ContextTask<T> {
    /**
     * Receives the context plus zero or more parameters of type T.
     */
    void execute(Context context, T... param);
}
