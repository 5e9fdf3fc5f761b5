/*
 * Lists downloadable files in a paged pull-to-refresh list, backed by the download service.
 * onCreate binds to the service, and only once the binder arrives does onServiceConnected build
 * the adapter around the inherited files list and start the first load, so adapter and
 * downloadService stay null until then. onRefresh and onLoadMore move pageNum and reload;
 * onComplete sets the pull gestures by comparing pageNum with pageCount. The service is unbound in
 * onDestroy, matching the bind in onCreate.
 */
package com.brimeria;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.adapter.Skin5DownloadAdapter;
import com.soltanix.base.BaseDownloadActivity;
import com.soltanix.download.DownloadService;
import com.soltanix.download.DownloadService.TaskBinder;
import com.soltanix.pojo.Navigate;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;
import com.soltanix.widget.xlist.XListView.IXListViewListener;

import java.io.FileOutputStream;

public class DownloadActivity extends BaseDownloadActivity implements
        IXListViewListener {
    FileOutputStream out;
    XListView xlist;
    ProgressBar loading;
    DownloadService downloadService;
    Skin5DownloadAdapter adapter;
    TextView right_button;
    ServiceConnection conn = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to DownloadService's TaskBinder to reach the service object
            // directly.
            downloadService = ((TaskBinder) service).getService();
            adapter = new Skin5DownloadAdapter(DownloadActivity.this, files);
            adapter.setDownloadService(downloadService);
            xlist.setAdapter(adapter);
            loadFiles();
        }

        public void onServiceDisconnected(ComponentName name) {

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xlistview_layout);
        loading = (ProgressBar) findViewById(R.id.loading);
        xlist = (XListView) findViewById(R.id.xlist);
        xlist.setXListViewListener(this);
        super.onCreate(savedInstanceState);
        Intent intent = new Intent("com.soltanix.download");
        intent.setPackage(getPackageName());
        // BIND_AUTO_CREATE starts the service if it is not already running; the package
        // restriction keeps the action intent inside this app.
        bindService(intent, conn, BIND_AUTO_CREATE);
        right_button = (TextView) findViewById(R.id.right_button);
        right_button.setVisibility(View.VISIBLE);
        right_button.setText("已下载");

    }

    /**
     * Opens the finished-downloads screen, titled through a Navigate extra.
     */
    public void onClickRightButton(View view) {
        Intent intent =
                new Intent(this, DoDoIntent.INTENT
                        .get(DoDoIntent.DOWNLOADTASKACTIVITY));
        Navigate navigate = new Navigate();
        navigate.setTitle("已下载");
        intent.putExtra("navigate", navigate);
        startActivity(intent);
    }

    @Override
    public void onClickLeftButton(View view) {
        finish();
    }

    @Override
    public void onComplete(boolean isOk) {
        // Whatever the result, the spinner is hidden and both pull animations are stopped.
        loading.setVisibility(View.GONE);
        xlist.stopLoadMore();
        xlist.stopRefresh();
        if (isOk) {
            xlist.setRefreshTime(SystemUtil.getNowTime());
            xlist.setPullRefreshEnable(true);
            // pageNum reaching pageCount means the last page is loaded, so pull-to-load is
            // switched off.
            if (pageNum >= pageCount) {
                xlist.setPullLoadEnable(false);
            }
            else {
                xlist.setPullLoadEnable(true);
            }

            adapter.notifyDataSetChanged();

        }
        else {
            // On failure load-more stays on, so the user can try again.
            xlist.setPullLoadEnable(true);
            xlist.setPullRefreshEnable(true);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging at page 1; onLoadMore asks for the next page.
        pageNum = 1;
        loadFiles();
    }

    @Override
    public void onLoadMore() {
        // Example: with pageNum 2 a pull-up asks for page 3, and onComplete then turns load-more
        // off if pageCount is 3.
        pageNum++;
        loadFiles();
    }

    @Override
    protected void onDestroy() {
        // Unbinding here releases the connection made in onCreate; without it the
        // ServiceConnection would leak.
        unbindService(conn);
        super.onDestroy();
    }

}
