/*
 * Hosts a single-image editor: it decodes the image named by the "image_path" extra into `bitmap`,
 * shows it, and offers a horizontal row of tools that each open a panel fragment in
 * R.id.layout_tool. Panels read the committed bitmap through getBitmap and show trial results
 * through setPreviewBitmap. On confirm they pass the result to setBitmap and then call
 * closeToolFragment, which hides every overlay and redisplays the committed bitmap, so unconfirmed
 * previews are dropped. Saving compresses the committed bitmap to a PNG in the cache dir on an IO
 * thread, copies it into the shared media store and finishes the activity.
 */
package com.draromex.imageeditorlib.activity.edit;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draromex.imageeditorlib.R;
import com.draromex.imageeditorlib.databinding.ImageEditActivityBinding;
import com.draromex.utillib.activity.BaseActivity;
import com.draromex.utillib.ad.AdManager;

import storage.StorageUtils;
import util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import permission.PermissionItem;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Function;

/**
 * 图片编辑页面
 */
public class ImageEditActivity extends BaseActivity {
    /**
     * View binding; the tool fragments reach the overlay views (penView, maskView, cropView and
     * others) through getBinding.
     */
    private ImageEditActivityBinding binding;
    /**
     * The open tool panel, or null while the tool row is showing; onBackPressed uses it to decide
     * whether back closes a panel or leaves the editor.
     */
    private Fragment currentFragment;
    /**
     * Adapter for the tool row; onToolSelected matches its item positions by number.
     */
    private BaseQuickAdapter<ToolItem, BaseViewHolder> toolAdapter;
    /**
     * The committed image: panels start from it, closeToolFragment redisplays it and saveImage
     * writes it. In this class it only changes in onCreate and through setBitmap.
     */
    private Bitmap bitmap;
    /**
     * Kept so onDestroy can release the ad handed over by loadInterstitialAd.
     */
    private GMInterstitialFullAd interstitialAd;

    /**
     * Entry point for callers: it asks for storage write and read access through
     * BaseActivity.checkPermissions and passes a callback that opens the editor on the given path.
     */
    public static void startWithPermissions(BaseActivity baseActivity, String path) {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.mipmap.permission_storage, "写入外部存储", "我们需要写入外部存储权限，以便处理媒体文件。"));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, R.mipmap.permission_storage, "读取外部存储", "我们需要读取外部存储权限，以便读取媒体文件。"));
        baseActivity.checkPermissions(permissionItems, () -> ImageEditActivity.start(baseActivity, path));
    }

    /**
     * Private so callers go through startWithPermissions; the "image_path" key must match the one
     * onCreate reads.
     */
    private static void start(BaseActivity baseActivity, String path) {
        Intent starter = new Intent(baseActivity, ImageEditActivity.class);
        starter.putExtra("image_path", path);
        baseActivity.startActivity(starter);
    }

    public ImageEditActivityBinding getBinding() {
        return binding;
    }

    /**
     * Replaces the committed image without touching the display; panels follow it with
     * closeToolFragment, which shows the new bitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Shows a trial result only; `bitmap` is unchanged, so closeToolFragment or a panel's reset
     * brings the committed image back.
     */
    public void setPreviewBitmap(Bitmap bitmap) {
        binding.ivImage.setImageBitmap(bitmap);
    }

    @Override
    public void onBackPressed() {
        // With a panel open, back acts like the panel's cancel: the panel is removed and any
        // preview discarded. A second back leaves the activity.
        if (currentFragment != null) {
            closeToolFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageEditActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // The file is decoded on the main thread at full size, and every tool then works from this
        // bitmap.
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("image_path"));
        binding.ivImage.setImageBitmap(bitmap);

        // Order matters: onToolSelected maps positions 0 to 8 to panels by index, so adding or
        // moving an item here needs the same change in its switch.
        List<ToolItem> toolItemList = new ArrayList<>();
        toolItemList.add(new ToolItem("涂鸦", R.mipmap.image_edit_pen));
        toolItemList.add(new ToolItem("滤镜", R.mipmap.image_edit_filter));
        toolItemList.add(new ToolItem("贴纸", R.mipmap.image_edit_stick));
        toolItemList.add(new ToolItem("文字", R.mipmap.image_edit_text));
        toolItemList.add(new ToolItem("美颜", R.mipmap.image_edit_beauty));
        toolItemList.add(new ToolItem("剪裁", R.mipmap.image_edit_crop));
        toolItemList.add(new ToolItem("旋转", R.mipmap.image_edit_rotate));
        toolItemList.add(new ToolItem("遮罩", R.mipmap.image_edit_mask));
        toolItemList.add(new ToolItem("模糊", R.mipmap.image_edit_mohu));
        toolAdapter = new BaseQuickAdapter<ToolItem, BaseViewHolder>(R.layout.image_edit_item, toolItemList) {

            @Override
            protected void convert(@NotNull BaseViewHolder helper, ToolItem item) {
                helper.setText(R.id.tv_title, item.title).setImageResource(R.id.iv_image, item.iconRes);
            }
        };
        toolAdapter.setOnItemClickListener(this::onToolSelected);
        binding.rvTools.setAdapter(toolAdapter);
        binding.rvTools.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final int padding = AppUtils.dpToPx(this, 20);
        binding.rvTools.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets padding on both sides and every other item only on its
                // right, so the row starts and ends with a 20 dp margin and neighbouring icons sit
                // 20 dp apart rather than 40.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(padding, 0, padding, 0);
                } else {
                    outRect.set(0, 0, padding, 0);
                }
            }
        });
        loadInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.image_edit, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial if one was created before the activity is torn down.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
        super.onDestroy();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.save) {
            saveImage();
        }
        // Every item is reported as handled, including items other than save.
        return true;
    }

    private void onToolSelected(BaseQuickAdapter adapter, View view, int position) {
        // Each case builds a fresh panel, so no state carries over between openings. Pen, sticker,
        // text, crop and mask also reveal their overlay view above the image; filter, beauty,
        // rotate and blur reveal none. A position outside 0 to 8 does nothing.
        switch (position) {
            case 0: {
                currentFragment = new PenFragment();
                showFragment();
                binding.penView.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                currentFragment = new FilterFragment();
                showFragment();
                break;
            }
            case 2: {
                currentFragment = new StickFragment();
                showFragment();
                binding.stickerView.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                currentFragment = new TextFragment();
                showFragment();
                binding.textStickerView.setVisibility(View.VISIBLE);
                break;
            }
            case 4: {
                currentFragment = new MeiyanFragment();
                showFragment();
                break;
            }
            case 5: {
                currentFragment = new CropFragment();
                showFragment();
                binding.cropView.setVisibility(View.VISIBLE);
                break;
            }
            case 6: {
                currentFragment = new RotateFragment();
                showFragment();
                break;
            }
            case 7: {
                currentFragment = new MaskFragment();
                showFragment();
                binding.maskView.setVisibility(View.VISIBLE);
                break;
            }
            case 8: {
                currentFragment = new MohuFragment();
                showFragment();
                break;
            }
        }
    }

    private void saveImage() {
        // just(1) only seeds the chain so that the compression in map runs on the IO scheduler;
        // the value itself is ignored.
        Observable.just(1).map(new Function<Integer, File>() {
            @Override
            public File apply(Integer integer) throws Exception {
                // The PNG goes to the cache dir under a millisecond timestamp. saveToGallery then
                // copies it into the media store under a readable name. A failed write goes to
                // onError, so nothing is copied.
                File file = new File(getCacheDir(), System.currentTimeMillis() + ".png");
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // compress reports failure by returning false rather than throwing, so that
                    // case is turned into an IOException and reaches onError like a write error.
                    // PNG is lossless, so the quality argument has no effect.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                        throw new IOException("保存失败");
                    }
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                return file;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is added to compositeDisposable inherited from BaseActivity;
                // the progress indicator stays up until onNext or onError hides it.
                compositeDisposable.add(d);
                showProgress();
            }

            @Override
            public void onNext(File file) {
                hideProgress();
                saveToGallery(file);
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void saveToGallery(File file) {
        // The gallery name is local time as month, day, hour, minute and second, for example
        // 0314-091502.png, so two saves in the same second get the same name.
        String name = AppUtils.formatTime(System.currentTimeMillis(), "MMdd-HHmmss") + ".png";
        // From Android 10 the image is written through a MediaStore content URI; on older versions
        // the file is copied into a folder and then registered by its path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            String fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, fileType);
            // insert creates an empty entry carrying the display name and PNG MIME type; its
            // content is then streamed from the cache file in 1024-byte chunks.
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream outputStream = null;
            InputStream inputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(uri);
                inputStream = new FileInputStream(file);
                byte[] data = new byte[1024];
                int readLength;
                while ((readLength = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, readLength);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                // The partial entry is removed and the editor stays open with the edit.
                getContentResolver().delete(uri, null, null);
                showToast("保存失败");
                return;
            }
        } else {
            File destFile = new File(StorageUtils.getSaveDir(), name);
            if (!AppUtils.copyFile(file.getAbsolutePath(), destFile.getAbsolutePath())) {
                showToast("保存失败");
                return;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "我的文件");
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            String fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, fileType);
            // On these versions the media store locates a file by the absolute path in DATA, so
            // this row makes the copied file visible to gallery apps.
            values.put(MediaStore.MediaColumns.DATA, destFile.getAbsolutePath());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Saving ends the editor. The toast and finish run after either branch succeeds.
        showToast("已保存至媒体库");
        finish();
    }

    /**
     * replace swaps out any fragment already in layout_tool, so at most one panel is attached; the
     * toolbar and tool row stay hidden until closeToolFragment.
     */
    private void showFragment() {
        binding.toolbar.setVisibility(View.GONE);
        binding.rvTools.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_tool, currentFragment).commit();
    }

    /**
     * Shared exit for every panel, on both cancel and confirm. It resets all overlays whatever
     * tool was open: pen strokes and sticker and text items are cleared, crop and mask views are
     * only hidden. Resetting the main image to the committed bitmap is what makes a confirm
     * visible and a cancel discard the preview.
     */
    public void closeToolFragment() {
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
            currentFragment = null;
        }
        binding.penView.clear();
        binding.penView.setVisibility(View.GONE);

        binding.ivImage.setImageBitmap(bitmap);

        binding.stickerView.getItems().clear();
        binding.stickerView.setVisibility(View.GONE);

        binding.textStickerView.getItems().clear();
        binding.textStickerView.setVisibility(View.GONE);

        binding.cropView.setVisibility(View.GONE);

        binding.maskView.setVisibility(View.GONE);

        binding.toolbar.setVisibility(View.VISIBLE);
        binding.rvTools.setVisibility(View.VISIBLE);
    }

    /**
     * One tool row entry: the label text and icon drawable resource that the adapter's convert
     * binds.
     */
    private static class ToolItem {

        String title;
        int iconRes;

        public ToolItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    /**
     * Asks the ad manager to show a feature interstitial; the ad it creates is kept in
     * interstitialAd so it can be destroyed with the activity. The load-end and close callbacks
     * take no action.
     */
    private void loadInterstitialAd() {
        AdManager.getInstance().tryShowFeatureInterstitial(this, 1, new AdManager.InterstitialCallback() {
            @Override
            public void onAdCreated(GMInterstitialFullAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onLoadEnd() {
            }

            @Override
            public void onAdClose() {
            }
        });
    }
}
