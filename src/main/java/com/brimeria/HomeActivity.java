/*
 * Builds the home screen around a rolling banner of advertisements kept in a local database.
 * onCreate first shows whatever ads are cached, then requests the current list; on success the
 * table is emptied, refilled and read back, so the banner is always built from the database rather
 * than straight from the response. loadAdFromLocation refills ads from the table and loadAd
 * rebuilds the banner and its dot indicators. Two buttons open the product centre and online
 * service screens with a Navigate title.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltatec.R;
import com.soltanix.base.BaseActivity;
import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.Advertisment;
import com.soltanix.pojo.Navigate;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.widget.RollViewPager;
import com.soltanix.widget.RollViewPager.OnPagerClickCallback;
import com.soltanix.widget.RollViewPagerScrollListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class HomeActivity extends BaseActivity {
    LinearLayout viewpager, pageno;

    /**
     * Ads in table order; banner page positions index into this list.
     */
    private List<Advertisment> ads = new ArrayList<Advertisment>();

    private ArrayList<View> dots = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home);
        viewpager = (LinearLayout) findViewById(R.id.viewpager);
        pageno = (LinearLayout) findViewById(R.id.pageno);
        super.onCreate(savedInstanceState);
        // Showing the cached ads first keeps the banner filled while the request runs, or if it
        // fails.
        loadAdFromLocation();
        RequestParams params = new RequestParams();
        client.request(this, DodoInterface.HOME_VIEW_PAGER, params,
                new AsyncHttpResponseHandler(this, false) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            byte[] responseBody) {
                        String json = new String(responseBody);
                        ArrayList<Advertisment> list =
                                JSONParse.decodeAdvertisment(json);
                        try {
                            // Delete-then-insert replaces the whole cache with the server's list;
                            // a SQLException part way through leaves whatever rows were written so
                            // far and skips the reload.
                            getHelper()
                                    .getAdvertismentDataDao().deleteBuilder()
                                    .delete();
                            for (Advertisment ad : list) {
                                getHelper()
                                        .getAdvertismentDataDao().create(ad);
                            }
                            loadAdFromLocation();
                        }
                        catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode) {

                    }
                });

    }

    public void goProductCenter(View view) {
        Intent intent =
                new Intent(this, DoDoIntent.INTENT
                        .get(DoDoIntent.PRODUCTCATEGORYACTIVITY));
        Navigate navigate = new Navigate();
        navigate.setTitle("产品中心");
        intent.putExtra("navigate", navigate);
        startActivity(intent);
    }

    public void onOnlineService(View view) {
        Intent intent =
                new Intent(this, DoDoIntent.INTENT
                        .get(DoDoIntent.ONLINESERVICEACTIVITY));
        Navigate navigate = new Navigate();
        navigate.setTitle("在线客服");
        intent.putExtra("navigate", navigate);
        startActivity(intent);
    }

    public void loadAdFromLocation() {
        try {
            // Both lists are cleared first so repeated loads do not stack old entries.
            ads.clear();
            dots.clear();
            ads.addAll(getHelper().getAdvertismentDataDao()
                    .queryForAll());
            loadAd();
        }
        catch (SQLException e1) {
            e1.printStackTrace();
        }

    }

    public void loadAd() {
        // The old banner and dots are removed so each call rebuilds from the current ads.
        viewpager.removeAllViews();
        pageno.removeAllViews();
        ArrayList<String> urls = new ArrayList<String>();

        int i;
        // One URL and one unchecked dot per ad, in the same order, so dot i, image i and
        // ads.get(i) match.
        for (i = 0; i < ads.size(); i++) {
            urls.add(ads.get(i).getFocusImgUrl());
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.dot_unchecked);
            pageno.addView(dot);
        }
        ArrayList<View> views = new ArrayList<View>();
        // The dots just added are read back from the container to pass to the pager along with the
        // checked and unchecked drawables.
        int count = pageno.getChildCount();
        for (i = 0; i < count; i++) {
            views.add(pageno.getChildAt(i));
        }
        RollViewPager mViewPager =
                new RollViewPager(this, views, R.drawable.dot_checked,
                        R.drawable.dot_unchecked,
                        new OnPagerClickCallback() {

                            @Override
                            public void onPagerClick(int position) {
                                // A click opens the web browser screen with the ad's content as
                                // "rich" and its title.
                                Advertisment advertisment = ads.get(position);
                                Intent intent =
                                        new Intent(
                                                HomeActivity.this,
                                                DoDoIntent.INTENT
                                                        .get(DoDoIntent.WEBBROWSERACTIVITY));
                                intent.putExtra("rich",
                                        advertisment.getContent());
                                intent.putExtra("title",
                                        advertisment.getTitle());
                                startActivity(intent);
                            }
                        }, new RollViewPagerScrollListener() {

                            @Override
                            public void onPageChange(int position) {

                            }
                        });
        // The pager gets its image URLs and starts rolling before it is attached to the container.
        mViewPager.setUriList(urls);
        mViewPager.startRoll();
        viewpager.addView(mViewPager);

    }

}
