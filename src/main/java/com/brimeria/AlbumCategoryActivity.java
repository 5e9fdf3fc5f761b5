/*
 * Lists album categories in a pull-to-refresh list and opens a photo screen for the tapped one.
 * onCreate binds an adapter to the inherited albums list, turns both pull gestures off and starts
 * the first load. onComplete then hides the spinner, ends any pull in progress and, on success,
 * re-enables refresh and redraws from albums. Load-more is never switched on here, so onLoadMore
 * is left empty.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ProgressBar;

import com.zaltatec.R;
import com.soltanix.adapter.AlbumAdapter;
import com.soltanix.base.BaseAlbumCategoryActivity;
import com.soltanix.pojo.AlbumCategory;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;
import com.soltanix.widget.xlist.XListView.IXListViewListener;

public class AlbumCategoryActivity extends BaseAlbumCategoryActivity implements
        IXListViewListener {
    XListView xlist;
    ProgressBar loading;
    AlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xlistview_layout);
        loading = (ProgressBar) this.findViewById(R.id.loading);
        xlist = (XListView) this.findViewById(R.id.xlist);
        xlist.setXListViewListener(this);
        xlist.setPullLoadEnable(false);
        xlist.setPullRefreshEnable(false);
        adapter = new AlbumAdapter(this, albums);
        xlist.setAdapter(adapter);
        super.onCreate(savedInstanceState);
        loadAlumb();

        xlist.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // List positions count the header rows XListView adds; with one header, tapping
                // position 1 reads albums.get(0).
                AlbumCategory album =
                        albums.get(position - xlist.getHeaderViewsCount());
                Intent intent =
                        new Intent(AlbumCategoryActivity.this, DoDoIntent.INTENT
                                .get(DoDoIntent.PHOTOACTIVITY));
                intent.putExtra("album", album);
                intent.putExtra("navigate", navigate);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh simply reruns the whole album load; there is no page counter here.
        loadAlumb();

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onComplete(boolean isOk) {
        loading.setVisibility(View.GONE);
        xlist.stopLoadMore();
        xlist.stopRefresh();
        if (isOk) {
            xlist.setRefreshTime(SystemUtil.getNowTime());
            xlist.setPullRefreshEnable(true);
            adapter.notifyDataSetChanged();

        }
        else {
            // On failure load-more stays off, while refresh is turned on so the user can retry by
            // pulling.
            xlist.setPullLoadEnable(false);
            xlist.setPullRefreshEnable(true);
        }
    }
}
