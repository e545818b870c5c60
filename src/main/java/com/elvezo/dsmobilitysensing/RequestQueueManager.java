package com.elvezo.dsmobilitysensing;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

/**
 * Holds one lazily created Volley request queue for the process. getInstance uses its context only
 * on the first call, and the queue is built from that context's application context.
 */
class RequestQueueManager {


    private com.android.volley.RequestQueue queue;
    private static RequestQueueManager instance;

    /**
     * Static and set only by the constructor, so it stays the first caller's context.
     */
    private static Context appContext;


    private RequestQueueManager(Context context)
    {
        appContext = context;
        queue = getRequestQueue();
    }

    public static synchronized RequestQueueManager getInstance(Context context) {

        if (instance == null) {
            instance = new RequestQueueManager(context);
        }

        return instance;
    }

    public com.android.volley.RequestQueue getRequestQueue() {

        if (queue == null)
        {
            queue = Volley.newRequestQueue(appContext.getApplicationContext());
        }

        return queue;

    }

    public <T> void addToRequestQueue(Request<T> req, String TAG)
    {
        // The tag lets callers cancel all requests with that tag through Volley's
        // RequestQueue.cancelAll.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }



}
