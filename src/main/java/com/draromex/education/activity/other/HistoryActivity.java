/*
 * Shows, in a 3-column grid, the images this app saved to MediaStore; the list is re-queried on a
 * background thread on every resume. Tapping an image opens ImageShowActivity with its content
 * URI. A long press offers share or delete, and delete asks for confirmation, removes the row
 * through the ContentResolver and reloads. Other screens enter only through
 * checkPermissionsAndStart, which asks for the storage permissions before the private start runs.
 */
package com.draromex.education.activity.other;

import android.Manifest;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jiasheng.jiechangtu.R;
import com.draromex.education.databinding.HistoryActivityBinding;
import com.draromex.utillib.activity.BaseActivity;

import util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import permission.PermissionItem;

public class HistoryActivity extends BaseActivity {
    private HistoryActivityBinding binding;
    private BaseQuickAdapter<ImageItem, BaseViewHolder> imageAdapter;

    /**
     * One MediaStore row; only uri and mimeType are used for display, sharing and deletion, and
     * the other fields appear only in toString.
     */
    private static class ImageItem {
        public String displayName;
        public long size;
        public String data;
        public long dateModified;
        public Uri uri;
        public String mimeType;

        @Override
        public String toString() {
            return "ImageItem{" +
                    "displayName='" + displayName + '\'' +
                    ", size=" + size +
                    ", data='" + data + '\'' +
                    ", dateModified=" + dateModified +
                    ", uri=" + uri +
                    ", mimeType='" + mimeType + '\'' +
                    '}';
        }
    }

    /**
     * Deletes by content URI on the main thread, then re-queries the whole list instead of
     * removing the single adapter item.
     */
    private void deleteImage(ImageItem imageItem, DialogInterface dialog, int which) {
        getContentResolver().delete(imageItem.uri, null, null);
        loadImages();
    }

    /**
     * The Integer argument is ignored; it exists only to fit map after Observable.just(1). The
     * result is empty when the cursor is null or no row matches.
     */
    private List<ImageItem> queryImages(Integer ignored) throws Exception {
        List<ImageItem> imageList = new ArrayList<>();
        // 图片的Uri
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // 构造查询条件
        String selection;
        String[] selectionArgs;
        // On Android 10 and later, rows are matched by the owning package, which is this app.
        // Earlier versions match a fixed TITLE value, so only images saved with that title are
        // listed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selection = MediaStore.Images.Media.OWNER_PACKAGE_NAME + "=?";
            selectionArgs = new String[]{getPackageName()};
        } else {
            selection = MediaStore.Images.Media.TITLE + "=?";
            selectionArgs = new String[]{"我的文件"};
        }
        // 执行查询操作
        Cursor cursor = getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            // 图片的文件显示名称
            int indexDisplayName = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            // 文件的长度
            int indexSize = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            // 文件的绝对路径
            int indexData = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int indexId = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int indexDate = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
            // 文件的MineType
            int indexMimeType = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
            while (cursor.moveToNext()) {
                ImageItem imageItem = new ImageItem();
                // 图片的文件显示名称
                imageItem.displayName = cursor.getString(indexDisplayName);
                // 文件的长度
                imageItem.size = cursor.getInt(indexSize);
                // 文件的绝对路径
                imageItem.data = cursor.getString(indexData);
                // The _ID value is turned into the item's content URI.
                long id = cursor.getLong(indexId);
                // 图片的Uri
                imageItem.uri = ContentUris.withAppendedId(uri, id);
                // 文件的修改时间
                imageItem.dateModified = cursor.getLong(indexDate);
                // 文件的MineType
                imageItem.mimeType = cursor.getString(indexMimeType);
                imageList.add(imageItem);
            }
            cursor.close();
        }
        return imageList;
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Passes the content URI as a string; ImageShowActivity loads it through Glide.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ImageShowActivity.start(this, imageAdapter.getItem(position).uri.toString());
    }

    /**
     * which is the index into the actions array built in onItemLongClick: 0 shares and 1 asks to
     * delete; any other value does nothing.
     */
    private void onOptionSelected(ImageItem imageItem, DialogInterface dialog, int which) {
        if (which == 0) {
            AppUtils.shareFile(this, imageItem.uri, imageItem.mimeType);
        } else if (which == 1) {
            confirmDelete(imageItem);
        }
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ImageItem item = imageAdapter.getItem(position);
        String[] actions = new String[]{"分享", "删除"};
        new AlertDialog.Builder(this)
                .setTitle("选项")
                .setItems(actions, (dialog, which) -> onOptionSelected(item, dialog, which))
                .create().show();
        // Returning true marks the long click as handled.
        return true;
    }

    private static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, HistoryActivity.class));
    }

    /**
     * Requests write and read storage access with the icon, title and reason for each. start runs
     * only from the granted callback of checkPermissions.
     */
    public static void checkPermissionsAndStart(BaseActivity activity) {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.mipmap.permission_storage, "写入外部存储", "我们需要写入外部存储权限，以便处理媒体文件。"));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, R.mipmap.permission_storage, "读取外部存储", "我们需要读取外部存储权限，以便读取媒体文件。"));
        activity.checkPermissions(permissionItems, () -> start(activity));
    }

    private void confirmDelete(ImageItem imageItem) {
        new AlertDialog.Builder(this)
                .setTitle("删除")
                .setMessage("是否删除此文件？")
                .setPositiveButton("删除", (dialog, which) -> deleteImage(imageItem, dialog, which))
                .setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * Progress is shown when the subscription starts and hidden on result or error. The
     * empty-state image is visible only when the query returns zero items.
     */
    private void loadImages() {
        Observable.just(1)
                .map(this::queryImages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ImageItem>>() {
                    @Override
                    public void onNext(List<ImageItem> imageList) {
                        hideProgress();
                        imageAdapter.setList(imageList);
                        binding.ivNodata.setVisibility(imageList.size() > 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        showProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        binding = HistoryActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Starts with no data; loadImages fills it with setList.
        imageAdapter = new BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.history_item, null) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, ImageItem item) {
                ImageView image = holder.getView(R.id.iv_image);
                Glide.with(getContext())
                        .load(item.uri)
                        .placeholder(R.mipmap.all_image_place)
                        .error(R.mipmap.all_image_error)
                        .into(image);
            }
        };
        imageAdapter.setOnItemClickListener(this::onItemClick);
        imageAdapter.setOnItemLongClickListener(this::onItemLongClick);
        // 10 dp is converted to pixels once and captured by the decoration below.
        final int padding = AppUtils.dpToPx(this, 10.0F);
        binding.rvFile.setAdapter(imageAdapter);
        binding.rvFile.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvFile.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // 第一行额外留出顶部间距
                if (position <= 2) {
                    outRect.set(0, padding, 0, padding);
                } else {
                    outRect.set(0, 0, 0, padding);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading happens here instead of onCreate, so the first display and every return to the
        // screen show the current MediaStore content.
        loadImages();
    }
}
