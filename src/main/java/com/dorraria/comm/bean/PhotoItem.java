/*
 * Holds one photo or video slot for a multi-type list: a remote url, a local path, an optional
 * picked LocalMedia, upload progress and upload state. getItemType hands itemType to a multi-item
 * adapter to choose the view. The no-argument constructor leaves itemType at 0, which is neither
 * TYPE_IMAGE nor TYPE_VIDEO. The media and upload-status accessors at the end read and write the
 * same fields as getLocalMedia and getState, so either pair can be used.
 */
package com.dorraria.comm.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.entity.LocalMedia;

public class PhotoItem implements MultiItemEntity {
    private String url;
    private String path;
    private double progress;

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static final int STATE_IDLE = 0;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    public static final int SOURCE_LOCAL = 1;
    public static final int SOURCE_REMOTE = 2;

    /**
     * Stays 0 until set, which is neither SOURCE_LOCAL nor SOURCE_REMOTE.
     */
    private int sourceType;

    private int itemType;
    private LocalMedia localMedia;
    /**
     * Starts at 0, the same value as STATE_IDLE.
     */
    private int state = 0;

    public PhotoItem() {
    }

    public PhotoItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * True when either url or path is non-null and non-empty, so an item with only a LocalMedia
     * set still counts as having no content.
     */
    public boolean hasContent() {
        return !TextUtils.isEmpty(url) || !TextUtils.isEmpty(path);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPath() {
        return path;
    }

    public double getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public int getState() {
        return state;
    }


    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }



    public void setUrl(String url) {
        this.url = url;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    // The names SelectPhotoView uses for the same fields.
    public LocalMedia getMedia() {
        return getLocalMedia();
    }

    public void setMedia(LocalMedia media) {
        setLocalMedia(media);
    }

    public int getUploadStatus() {
        return getState();
    }

    public void setUploadStatus(int status) {
        setState(status);
    }
}
