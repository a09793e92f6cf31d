package com.health.fatfighter.ui.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.thirdmanager.HttpManager;
import com.health.fatfighter.utils.FileUtils;

import java.io.File;
import java.util.Arrays;

public class UpdateActivity extends BaseActivity {

    @BindView(R.id.text_loading)
    TextView textLoading;
    @BindView(R.id.numberbar)
    ProgressBar numberbar;
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");

        if (TextUtils.isEmpty(url)) {
            mActivityManager.popActivity(this);
        } else {
            numberbar.setMax(100);
            final File zipFile = FileUtils.getStorageCacheFile(MApplication.getInstance(), FileUtils.getFileName(url));//下载到本地的文件
            HttpManager.getInstanse().downloadFile(zipFile.getPath(), url, new HttpManager.DownloadCallBack() {

                @Override
                public void connected() {

                }

                @Override
                public void progress(int percent) {
                    percent = percent > 100 ? 100 : percent;
                    numberbar.setProgress(percent);
                }

                @Override
                public void retry() {

                }

                @Override
                public void completed() {
                    if (!hasSameSignature(zipFile)) {
                        zipFile.delete();
                        showToastMessage("安装包校验失败");
                        mActivityManager.popActivity(UpdateActivity.this);
                        return;
                    }
                    // 安装apk
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + zipFile.getAbsolutePath()), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                @Override
                public void paused() {

                }

                @Override
                public void error(Throwable e) {
                    showToastMessage("网络不通畅，下载失败");
                    mActivityManager.popActivity(UpdateActivity.this);
                }
            });
        }
    }

    private boolean hasSameSignature(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
