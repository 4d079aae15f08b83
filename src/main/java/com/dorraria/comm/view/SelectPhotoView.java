/*
 * Shows a grid of picked photos with a trailing add tile, uploads each photo as a multipart
 * request and reports the resulting URLs to a listener. Tapping the add tile opens a dialog whose
 * options lead to a multi-pick or single-pick selector; picked media become photo items, and
 * startUpload sends every photo not yet started. Upload progress arrives through a request-body
 * wrapper, is posted to the main thread and shrinks each tile's overlay, while uploadCount tracks
 * outstanding requests so the listener hears once when it reaches zero. The items list is shared
 * by the view and its adapter and is rebuilt by limitItems after each add or remove. setActivity
 * must be called before the add tile is tapped, and setItemHeight before binding to get square
 * tiles.
 */
package com.dorraria.comm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvatra.dict.api.UploadApi;
import com.dorraria.comm.R2;
import com.dorraria.comm.bean.PhotoItem;
import com.dorraria.comm.bean.UploadBean;
import com.dorraria.comm.dialog.PhotoSwitchDialog;
import com.dorraria.comm.feature.imageViewer.ImageViewerActivity;
import com.dorraria.comm.httpclient.HttpClient;
import com.dorraria.comm.httpclient.HttpResponse;
import com.dorraria.comm.httpclient.ProgressRequestBody;
import com.dorraria.comm.photoSelect.PhotoSelector;
import com.dorraria.comm.util.Logger;
import com.dorraria.comm.util.ResUtils;
import com.dorraria.comm.util.ScreenUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectPhotoView extends FrameLayout {
    private static final String TAG = SelectPhotoView.class.getSimpleName();

    private PhotoAdapter adapter;
    /**
     * Holds photo items (type 1) followed by at most one add tile (type 2), kept in that order by
     * limitItems. A photo's upload status moves through 0 not started, 1 uploading, 2 uploaded and
     * 3 failed, as set by startUpload and uploadItem and read by the binder.
     */
    private LinkedList<PhotoItem> items = new LinkedList<>();
    /**
     * Photo limit: the add tile disappears once this many photos are on the list. The maxCount
     * attribute can override it in init.
     */
    private int maxCount = 3;
    private float spacing = ScreenUtil.getResDimension(R2.dimen.photo_spacing);

    /**
     * Number of columns handed to the grid layout manager.
     */
    private int spanCount = 4;

    public SelectPhotoView(@NonNull Context context) {
        super(context);
        // With no attributes, init keeps the defaults of three photos and four columns.
        init(context, null);
    }

    // Keeps only the photo items and appends the "add" item while below the limit
    private void limitItems(List<PhotoItem> list, int maxCount) {
        // Rebuilds the list in place, so the items field and the adapter keep the same list
        // object. Photos beyond maxCount are never removed; the limit only decides the add tile.
        // Example with maxCount 3: [A, B, C, add] becomes [A, B, C], while [A, B] becomes [A, B,
        // add].
        List<PhotoItem> photoItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PhotoItem pi = list.get(i);
            if (pi.getItemType() == 1) {
                photoItems.add(pi);
            }
        }

        if (photoItems.size() < maxCount) {
            photoItems.add(new PhotoItem(2));
        }
        list.clear();
        list.addAll(photoItems);
    }


    private void showPhotoSwitchDialog() {
        PhotoSwitchDialog dialog = new PhotoSwitchDialog();
        // Only the first two options act: the first opens the multi-pick selector, the second the
        // single-pick one; the fourth option and cancel do nothing here.
        dialog.setListener(new PhotoSwitchDialog.PhotoSwitchListener() {
            @Override
            public void onFirstOption() {
                pickPhotos();
            }

            @Override
            public void onSecondOption() {
                openGallery();
            }

            @Override
            public void onFourthOption() {

            }

            @Override
            public void onCancel() {

            }
        });

        // The activity field must already be set through setActivity. commitAllowingStateLoss lets
        // the dialog be added even after the activity has saved its state.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, "photo_switch");
        transaction.commitAllowingStateLoss();
    }


    private void openGallery() {
        // A null result adds nothing and starts no upload; otherwise the photo is appended and a
        // new upload round begins at once.
        PhotoSelector.pickSingle(activity, 1, new Function1<LocalMedia, Unit>() {
            @Override
            public Unit invoke(LocalMedia it) {
                if (it != null) {
                    String path = PhotoSelector.PathResolver.getPath(it);
                    Logger.debug("onResult() called with: path = " + path);
                    addPhoto(path, it);
                    startUpload();
                }
                return null;
            }
        });
    }


    private void uploadItem(PhotoItem item) {
        // An item without a path is skipped before any request, so neither callback runs for it.
        if (item == null || TextUtils.isEmpty(item.getPath())) {
            return;
        }
        HttpClient.getInstance().createService(UploadApi.class)
                .upload(createUploadPart(item))
                .enqueue(new Callback<HttpResponse<UploadBean>>() {
                    @Override

                    public void onResponse(@NonNull Call<HttpResponse<UploadBean>> call, @NonNull Response<HttpResponse<UploadBean>> response) {
                        // A missing body, as Retrofit gives for a non-success HTTP status, or a
                        // body without data counts as failed (3); otherwise the returned URL is
                        // kept and the item is marked uploaded (2).
                        HttpResponse<UploadBean> body = response.body();
                        if (body == null || body.getData() == null) {
                            item.setUploadStatus(3);
                        } else {
                            item.setUrl(body.getData().getUrl());
                            item.setUploadStatus(2);
                        }

                        // Decrements the round counter, which reports to the listener when it
                        // reaches zero, then redraws only this row.
                        onItemUploadFinish();
                        adapter.notifyItemChanged(items.indexOf(item));
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<UploadBean>> call, Throwable t) {
                        // Network errors and failed conversions both land here; the item is marked
                        // failed and shows the retry overlay once its row is redrawn.
                        onItemUploadFinish();
                        Logger.debug(TAG, "upload fail");
                        item.setUploadStatus(3);
                        adapter.notifyItemChanged(items.indexOf(item));
                    }
                });
    }


    private void addPhoto(String path, LocalMedia media) {
        // Inserts before the last entry, which is the add tile while the list is below maxCount,
        // so photos keep their order ahead of it: [A, add] becomes [A, B, add]. limitItems then
        // drops the add tile if the limit is now reached.
        PhotoItem item = new PhotoItem(1);
        item.setPath(path);
        item.setMedia(media);
        items.add(items.size() - 1, item);
        limitItems(items, maxCount);
        adapter.notifyDataSetChanged();
        if (uploadCallback != null) {
            uploadCallback.onListChanged();
        }
    }


    private MultipartBody.Part createUploadPart(PhotoItem item) {
        File file = new File(item.getPath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // 更新进度
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody, (writtenSize, totalSize, done) -> onUploadProgress(item, writtenSize, totalSize, done));
        return MultipartBody.Part.createFormData("file", file.getName(), progressRequestBody);
    }


    private void init(Context context, AttributeSet attrs) {
        // The handler is created first because upload progress is posted to it. Attribute values
        // replace the field defaults before the adapter is built, so the adapter sees the final
        // maxCount.
        handler= new Handler(Looper.getMainLooper());
        //设置属性
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R2.styleable.SelectPhotoView, 0, 0);
            try {
                maxCount = typedArray.getInteger(R2.styleable.SelectPhotoView_maxCount, maxCount);
                spanCount = typedArray.getInteger(R2.styleable.SelectPhotoView_spanCount, spanCount);
                spacing = typedArray.getDimension(R2.styleable.SelectPhotoView_spacing, spacing);
            } finally {
                typedArray.recycle();
            }
        }

        // Inflating into this view must happen before setupRecyclerView looks up the recycler.
        LayoutInflater.from(context).inflate(R2.Layout2.view_select_photo, this);

        setupRecyclerView(context);
    }

    private void setupRecyclerView(Context context) {
        RecyclerView recyclerView = findViewById(R2.Id.photo_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        // On the empty list this adds just the add tile, so a fresh view shows one add slot, or
        // none if maxCount is 0.
        limitItems(items, maxCount);
        // The adapter keeps its own copy of maxCount for the hint text and for hiding the add
        // tile.
        adapter = new PhotoAdapter(maxCount);
        recyclerView.setAdapter(adapter);
    }

    private int indexOfMedia(List<PhotoItem> items, LocalMedia it) {
        // Compares by reference, so a picker result counts as already present only when it is the
        // very object stored on an item; -1 means not found.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMedia() == it) {
                index = i;
                break;
            }
        }
        Logger.debug("isSelectedInfo() called with:  index = [" + index + "]");
        return index;
    }


    private void updateUploadProgress(long writtenSize, long totalSize, PhotoItem item) {
        // Stores written over total as a fraction, e.g. 512 of 2048 bytes gives 0.25; a zero
        // totalSize yields NaN or Infinity, since the division is done in double.
        long progressBar = writtenSize;
        double p = progressBar * 1.0 / totalSize;
        item.setProgress(p);
        adapter.updateItemProgress(item);
    }

    /**
     * Side length of each tile in pixels; 0 leaves the sizes from the item layouts.
     */
    private int itemHeight = 0;

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

        /**
         * Copied at construction, so the adapter's hint and hiding rule use the value init settled
         * on.
         */
        private int maxCount;

        public PhotoAdapter(int maxCount) {
            this.maxCount = maxCount;
        }

        @Override
        public int getItemCount() {
            // Includes the add tile when present; with at most maxCount photos the grid never
            // holds more than maxCount tiles.
            return items.size();
        }


        @Override
        public int getItemViewType(int position) {
            // Item types 1 and 2 double as the view types that onCreateViewHolder switches on.
            return items.get(position).getItemType();
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onBindViewHolder(@NonNull @NotNull PhotoViewHolder holder, int position) {
            // Forces a square tile only once setItemHeight has given a positive size.
            if (itemHeight > 0) {
                ViewGroup.LayoutParams layoutParams = holder.itemContainer.getLayoutParams();
                layoutParams.width = itemHeight;
                layoutParams.height = itemHeight;
                holder.itemContainer.setLayoutParams(layoutParams);
            }

            PhotoItem item = items.get(position);
            int itemType = item.getItemType();

            if (itemType == 2) {
                holder.maxHintText.setText("最多" + maxCount + "张");
                holder.itemView.setOnClickListener(this::onAddClick);
                // limitItems keeps the add tile only while there are fewer than maxCount photos,
                // which puts it below position maxCount; the GONE branch hides it should it sit at
                // or past that slot.
                holder.itemView.setVisibility(position >= maxCount ? View.GONE : View.VISIBLE);

            } else if (itemType == 1) {
                // Loads the local file rather than the uploaded URL, so the thumbnail shows both
                // before and after upload.
                holder.photoView.setImageURI(Uri.fromFile(new File(item.getPath())));
                holder.coverView.setVisibility(item.getUploadStatus() == 2 ? View.VISIBLE : View.GONE);

                holder.removeButton.setOnClickListener(v -> onRemoveClick(item, v));
                // updateItemProgress finds the upload overlay by the photo's path.
                holder.retryView.setTag(item.getPath());

                // The bound position is also the index into getImgPathList, since photos precede
                // the add tile and each has a path; tapping the third photo opens the viewer at
                // index 2.
                holder.photoView.setOnClickListener(v -> onPreviewClick(position, v));

                // Failed items get a tap-to-retry overlay; uploading items show the overlay with
                // its listener cleared so taps do nothing; uploaded items hide it and allow
                // removal.
                if (item.getUploadStatus() == 2) {
                    holder.retryView.setVisibility(GONE);
                    holder.removeButton.setVisibility(VISIBLE);

                } else if (item.getUploadStatus() == 3) {
                    holder.retryView.setVisibility(VISIBLE);
                    holder.retryView.setOnClickListener(v -> onRetryClick(item, v));
                    holder.statusText.setText("点击重试");
                    holder.statusIcon.setImageResource(R2.drawable.upload_retry);
                    holder.removeButton.setVisibility(GONE);

                } else if (item.getUploadStatus() == 1) {
                    holder.retryView.setVisibility(VISIBLE);
                    holder.retryView.setOnClickListener(null);
                    holder.statusText.setText("上传中");
                    holder.statusIcon.setImageResource(R2.drawable.uploading);
                    holder.removeButton.setVisibility(GONE);
                }
            }
        }

        private void onAddClick(View v) {
            showPhotoSwitchDialog();
        }

        private void onRemoveClick(PhotoItem item, View view) {
            // Removing may bring the count below maxCount, so limitItems appends the add tile
            // again.
            items.remove(item);
            limitItems(items, maxCount);
            notifyDataSetChanged();
            if (uploadCallback != null) {
                uploadCallback.onListChanged();
            }
        }

        private void onPreviewClick(int pos, View view) {
            // Opens the viewer from the application context with local paths, not uploaded URLs.
            ImageViewerActivity.start(ResUtils.getContext(), getImgPathList(), pos, false);
        }

        private void onRetryClick(PhotoItem item, View v) {
            // Counted and shown as uploading, so the round reports once it answers and the tile
            // takes no further taps meanwhile.
            item.setUploadStatus(1);
            uploadCount++;
            notifyItemChanged(items.indexOf(item));
            uploadItem(item);
        }

        @NonNull
        @NotNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            int layoutId;
            // Any type other than 1 gets the add layout.
            if (viewType == 1) {
                layoutId = R2.Layout2.item_select_photo;
            } else {
                layoutId = R2.Layout2.item_select_photo_add;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new PhotoViewHolder(view);
        }

        public void updateItemProgress(PhotoItem item) {
            // findViewWithTag resolves to the outer view, searching the whole grid for the overlay
            // tagged with this path in onBindViewHolder; when no such view is attached nothing
            // changes.
            View pv = findViewWithTag(item.getPath());
            if (pv != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pv.getLayoutParams();
                // The overlay shrinks as bytes go out: with itemHeight 200 and progress 0.25 it
                // becomes 150 pixels tall. The cast requires the overlay's parent to be a
                // FrameLayout.
                layoutParams.height = (int) (itemHeight * (1 - item.getProgress()));
                pv.setLayoutParams(layoutParams);
            }
        }

        /**
         * Serves both layouts; onBindViewHolder only touches the fields that belong to the bound
         * type.
         */
        class PhotoViewHolder extends RecyclerView.ViewHolder {
            ImageView photoView;
            View removeButton;
            View retryView;
            View itemContainer;
            TextView statusText;
            TextView maxHintText;
            ImageView statusIcon;
            View coverView;

            public PhotoViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                photoView = itemView.findViewById(R2.Id.photo_image);
                removeButton = itemView.findViewById(R2.Id.remove_button);
                retryView = itemView.findViewById(R2.Id.retry_view);
                statusText = itemView.findViewById(R2.Id.status_text);
                statusIcon = itemView.findViewById(R2.Id.status_icon);
                itemContainer = itemView.findViewById(R2.Id.item_container);
                maxHintText = itemView.findViewById(R2.Id.max_hint_text);
                coverView = itemView.findViewById(R2.Id.cover_view);


            }
        }
    }

    /**
     * onUploadsFinished receives the uploaded URLs and the local paths of photos still without a
     * URL; onListChanged fires after each add or remove.
     */
    public interface UploadCallback {
        void onUploadsFinished(List<String> uploadUrls, List<String> waitUpload);

        void onListChanged();
    }

    public SelectPhotoView.UploadCallback uploadCallback;
    /**
     * Requests outstanding in the current round: set by startUpload, raised by retries and lowered
     * as each request answers.
     */
    private int uploadCount;
    /**
     * Needed by the dialog and the pickers; supplied through setActivity.
     */
    private FragmentActivity activity;
    private Handler handler;

    private void onUploadProgress(PhotoItem item, long writtenSize, long totalSize, boolean done) {
        // Posts to the main looper so the view work runs on the UI thread, whatever thread reports
        // progress.
        handler.post(() -> updateUploadProgress(writtenSize, totalSize, item));
    }

    private void notifyUploadResult() {
        // With A uploaded and B failed, the listener gets A's URL in the first list and B's local
        // path in the second.
        List<String> uploadedUrls = new ArrayList<>();
        List<String> waitUploadList = new ArrayList<>();

        // The add tile is skipped. Items without a URL are reported by local path as still
        // waiting.
        for (int i = 0; i < items.size(); i++) {
            PhotoItem item = items.get(i);
            if (item.getItemType() == 2) continue;
            if (TextUtils.isEmpty(item.getUrl())) {
                waitUploadList.add(item.getPath());

            } else {
                uploadedUrls.add(item.getUrl());
            }
        }

        if (uploadCallback != null) {
            uploadCallback.onUploadsFinished(uploadedUrls, waitUploadList);
        }
    }

    public boolean hasPhotos() {
        // Photos come before the add tile, so the first entry is a photo when there is any.
        return items != null && items.size() > 0 && items.get(0).getItemType() == 1;
    }

    public void setItemHeight(int height) {
        Logger.debug("setItemHeight() called with: height = " + height);
        // Takes effect on the next bind; rows already shown keep their size.
        this.itemHeight = height;
    }


    public void setOnImageUploadCallback(UploadCallback uploadCallback) {
        // Replaces any earlier listener; null silences both callbacks, since every call site
        // checks for it.
        this.uploadCallback = uploadCallback;
    }

    // 选择图片上传
    private void pickPhotos() {
        // The media already on the list go to the picker together with maxCount, so the selection
        // can cover the existing photos.
        List<LocalMedia> selectList = new ArrayList<>();
        for (PhotoItem item : items) {
            if (item.getMedia() != null) {
                selectList.add(item.getMedia());
            }
        }
        PhotoSelector.pickMultiple(activity, 2, selectList,
                maxCount, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            PhotoSelector.processResults(result);

                            for (LocalMedia it : result) {
                                // Results already on the list are skipped, so picking a photo
                                // again does not add it twice.
                                if (indexOfMedia(items, it) < 0) {
                                    String path = PhotoSelector.PathResolver.getPath(it);
                                    Logger.debug("onResult() called with: path = " + path);
                                    addPhoto(path, it);
                                }
                            }
                            // startUpload runs once after all additions, so the new photos form a
                            // single round.
                            startUpload();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void onItemUploadFinish() {
        // Reporting happens only when the count reaches exactly zero, so the listener hears once
        // per round.
        uploadCount--;
        Logger.debug(TAG, "processUploadFinish() called uploadCount: " + uploadCount);
        if (uploadCount == 0) {
            notifyUploadResult();
        }
    }

    public void startUpload() {
        if (items == null) {
            return;
        }
        List<PhotoItem> uploadList = new ArrayList<>();
        for (PhotoItem item : items) {
            // First pass claims the photos not yet started and marks them uploading.
            if (item.getItemType() == 1 && item.getUploadStatus() == 0) {
                item.setUploadStatus(1);
                uploadList.add(item);
            }
        }

        // The count covers every photo now at status 1, including earlier ones still in flight or
        // retried, so the round ends only after all of them answer. Example: one photo still
        // uploading plus two new ones gives uploadCount 3 and two new requests.
        uploadCount = 0;
        for (PhotoItem item : items) {
            if (item.getItemType() == 1 && item.getUploadStatus() == 1) {
                uploadCount++;
            }
        }

        Logger.debug(TAG, "startUpload() called uploadCount: " + uploadCount);
        // With nothing new to send, the listener hears the current state at once.
        if (uploadList.size() == 0) {
            notifyUploadResult();
            return;
        }

        for (PhotoItem item : uploadList) {
            uploadItem(item);
        }
    }

    public boolean isAllUploaded() {
        // Only the add tile is exempt; a list holding just the add tile counts as all uploaded.
        for (PhotoItem item : items) {
            if (item.getItemType() != 2 && item.getUploadStatus() != 2) {
                return false;
            }
        }
        return true;
    }

    public List<String> getImgPathList() {
        // Order matches the grid, which onPreviewClick relies on for its index.
        List<String> imgPathList = new ArrayList<>();
        for (PhotoItem item : items) {
            if (item.getItemType() != 2 && !TextUtils.isEmpty(item.getPath())) {
                imgPathList.add(item.getPath());
            }
        }
        return imgPathList;
    }

    public List<String> getImgUrlList() {
        // Only photos that got a URL from the server are included.
        List<String> imgUrlList = new ArrayList<>();
        for (PhotoItem item : items) {
            if (item.getItemType() != 2 && !TextUtils.isEmpty(item.getUrl())) {
                imgUrlList.add(item.getUrl());
            }
        }
        return imgUrlList;
    }

    public SelectPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Every constructor funnels into init, so creation from XML and from code set up the same
        // way.
        init(context, attrs);
    }

    public SelectPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SelectPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    public void setActivity(FragmentActivity activity) {
        // Must be called before the add tile is tapped, since the dialog and pickers use this
        // activity.
        this.activity = activity;
    }
}
