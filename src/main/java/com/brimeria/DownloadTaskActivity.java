/*
 * Shows the download tasks held by the download service and opens finished files with a matching
 * viewer. When the inherited service connection reports in, the task list is copied from the
 * service and given to a new adapter; progress callbacks then look up the changed task and redraw
 * just its row. A tap opens the file at Const.FILE_CACHE plus the task name, choosing the intent
 * by the task's numeric type, but only when the task state is DONE.
 */
package com.brimeria;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.zaltatec.R;
import com.soltanix.adapter.DownloadTaskAdapter;
import com.soltanix.base.BaseDownloadTaskActivity;
import com.soltanix.utils.Const;
import com.soltanix.download.Task;
import com.soltanix.download.TaskState;
import com.soltanix.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;

public class DownloadTaskActivity extends BaseDownloadTaskActivity {
    ListView list;
    DownloadTaskAdapter adapter;
    /**
     * Local copy of the service's tasks; row indexes in the list match indexes here.
     */
    ArrayList<Task> tasks = new ArrayList<Task>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.listview_layout);
        list = (ListView) findViewById(R.id.list);
        super.onCreate(savedInstanceState);
        list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Header rows are subtracted so the list position maps onto tasks.
                Task task = tasks.get(position - list.getHeaderViewsCount());
                if (task.getState() == TaskState.DONE) {
                    SystemUtil.isESInstalled(DownloadTaskActivity.this);
                    try {
                        int type = task.getType();
                        Intent intent;
                        switch (type) {
                            // Type 1 is an image: the file URI is sent with a generic image MIME
                            // type so any image viewer can take it.
                            case 1:
                                File file =
                                        new File(Const.FILE_CACHE
                                                + task.getName());
                                intent = new Intent();
                                intent.setAction(android.content.Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(file),
                                        "image/*");

                                startActivity(intent);

                                break;
                            // Types 2 to 5 use SystemUtil intent builders for Word, Excel, PDF and
                            // text files; type 6 is reported as unsupported, and any other type
                            // does nothing.
                            case 2:
                                startActivity(SystemUtil
                                        .getWordFileIntent(Const.FILE_CACHE
                                                + task.getName()));

                                break;
                            case 3:
                                startActivity(SystemUtil
                                        .getExcelFileIntent(Const.FILE_CACHE
                                                + task.getName()));
                                break;
                            case 4:
                                startActivity(SystemUtil
                                        .getPdfFileIntent(Const.FILE_CACHE
                                                + task.getName()));
                                break;
                            case 5:
                                startActivity(SystemUtil
                                        .getTextFileIntent(Const.FILE_CACHE
                                                + task.getName()));
                                break;
                            case 6:
                                SystemUtil.toast(DownloadTaskActivity.this, "暂不支持该格式");
                                break;
                        }
                    } catch (ActivityNotFoundException e) {
                        // no app on the device opens this type
                        SystemUtil.toast(DownloadTaskActivity.this, "暂不支持该格式");
                    }

                }
                else {
                    // Unfinished tasks only get a toast saying the file must be fully downloaded
                    // first.
                    SystemUtil.toast(DownloadTaskActivity.this, "完全下载才能读取");
                }
            }
        });

    }

    public void onClickRightButton(View view) {
        finish();
    }

    @Override
    public void onDownloadServiceConnected() {
        // Clearing before addAll keeps a reconnect from duplicating rows.
        tasks.clear();
        tasks.addAll(downloadService.getTasks());
        adapter = new DownloadTaskAdapter(this, tasks, downloadService);
        list.setAdapter(adapter);
    }

    @Override
    public void onDownloadProgress(Task task) {
        // indexOf relies on Task equality to find the row; the adapter then refreshes only that
        // row in the list.
        int index = tasks.indexOf(task);
        adapter.updateView(index, list);

    }

}
