package com.otaliastudios.cameraview;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for CameraView: a plain view with no camera behind it; start() opens the preview
 * state and stop() or destroy() closes it.
 */
public class CameraView extends View {

    private LifecycleOwner lifecycleOwner;
    private boolean started;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        // This stub only stores the owner, whereas the real CameraView also follows its lifecycle
        // events.
        lifecycleOwner = owner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Closes the preview and lets go of the lifecycle owner. */
    public void destroy() {
        started = false;
        lifecycleOwner = null;
    }

    public boolean isStarted() {
        return started;
    }
}
