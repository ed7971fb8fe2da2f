/*
 * Delivers a finished LoadTask's view, its bitmap (possibly null) and its fallback path to the
 * task's callback.
 */
package com.lansalix.photo.helper;

class PostTask implements Runnable {
    final LoadTask task;

    PostTask(LoadTask task) {
        this.task = task;
    }

    public void run() {
        this.task.callback.onImageLoaded(this.task.view, this.task.bitmap, this.task.fallbackPath);
    }
}
