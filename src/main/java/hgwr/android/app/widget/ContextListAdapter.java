package hgwr.android.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * Base for plain lists that keep the context they were created with. Subclasses hold their own
 * items and build and bind every row.
 */
public abstract class ContextListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;

    public ContextListAdapter(@NonNull Context context) {
        this.context = context;
    }
}
