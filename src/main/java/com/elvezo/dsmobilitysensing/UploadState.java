package com.elvezo.dsmobilitysensing;

/**
 * Process-wide upload flags held only in memory. Both start false after every process restart.
 */
class UploadState {
    private static UploadState instance;

    boolean uploading = false;
    boolean active = false;

    private UploadState(){
    }

    public static UploadState getInstance(){
        if(instance==null){
            instance = new UploadState();
        }
        return instance;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isUploading() {
        return uploading;
    }

    public boolean isActive() {
        return active;
    }

}
