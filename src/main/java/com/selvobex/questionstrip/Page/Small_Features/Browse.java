/*
 * Full-screen pager over every image path stored in ImgsDta records, opened at an index passed in
 * the intent. All records are read on a background executor while a progress HUD shows. Then, on
 * the UI thread, the adapter, indicator and page listener are wired up and the start page is
 * selected. The field imgpath always follows the current page, and the title-bar menu button
 * shares that file.
 */
package com.selvobex.questionstrip.Page.Small_Features;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chu.mylibrary.CustomView.YStickIndicator;
import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.selvobex.questionstrip.Enity.ImgsDta;
import com.selvobex.questionstrip.QuestionStripApplication;
import com.selvobex.questionstrip.R;
import com.selvobex.questionstrip.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Browse extends BaseActivity implements TitleBarView.onItemClickListener {

    private TitleBarView mBrowseTitlebar;
    private ViewPager mViewPager;
    private YStickIndicator mIndicator;
    private MyPageAdapter pageAdapter;
    /**
     * Image paths in the order queryAll returned the records; page index i shows itemList.get(i).
     */
    private List<String> itemList;
    /**
     * Path of the page on screen, set at start-up and on each page change; onMenuClick shares it.
     */
    private String imgpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.features_browse);
        init();
    }

    @Override
    public void init() {
        mBrowseTitlebar = findViewById(R.id.browse_titlebar);
        mViewPager=findViewById(R.id.view_pager);
        mIndicator=findViewById(R.id.indicator);
        // The HUD stays up until the UI-thread block below dismisses it after the pager is filled.
        SVProgressHUD.showWithStatus(this,"正在加载...");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The database query and the mapping from records to paths run off the UI thread;
                // only the resulting list is handed to the views.
                List<ImgsDta> list=QuestionStripApplication.getInstance().queryAll(ImgsDta.class);
                itemList=list.stream().map(t->{
                    return t.getImgpath();
                }).collect(Collectors.toList());
                // Despite the key name, "path" is read as an int page index, defaulting to 0 when
                // the extra is absent.
                final int path = getIntent().getIntExtra("path", 0);
                    // The adapter, indicator and ViewPager may only be touched on the UI thread,
                    // so that work is posted back here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pageAdapter = new MyPageAdapter(itemList);
                            mViewPager.setAdapter(pageAdapter);
                            mIndicator.setTotalCount(itemList.size());
                            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }
                                @Override
                                public void onPageSelected(int position) {
                                    mIndicator.setCurIndex(position);
                                    // Keeps imgpath in step with the visible page so sharing picks
                                    // the right file.
                                    imgpath = itemList.get(position);
                                }
                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });
                            mViewPager.setCurrentItem(path);
                            // Set directly instead of relying on the listener, so imgpath has a
                            // value even when the start index is 0 and no page change fires.
                            imgpath = itemList.get(path);
                            SVProgressHUD.dismiss();
                        }
                    });
            }
        });
        mBrowseTitlebar.setOnItemClickListener(this);
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onMenuClick(View v) {
        QuestionStripApplication.getInstance().Share_img(this,imgpath);
    }

    /**
     * Builds one ImageView per page on demand. The view itself is the key object returned from
     * instantiateItem, which is why isViewFromObject compares by identity.
     */
    public class MyPageAdapter extends PagerAdapter {
        private List<String> itemList = new ArrayList();

        public MyPageAdapter(List<String> itemList) {
            this.itemList = itemList;
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = generateItem(position, itemList.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages the pager drops are removed from the container, so only nearby pages stay in
            // memory.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    private View generateItem(int position,String newpath){
        ImageView img=new ImageView(this);
        img.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        // Decodes the file at full size each time a page is created. BitmapFactory.decodeFile
        // returns null for a missing or undecodable file, which leaves the ImageView blank.
        Bitmap bitmap= BitmapFactory.decodeFile(newpath);
        img.setImageBitmap(bitmap);
        img.setOnClickListener(v -> {

        });
        return img;
    }



    @Override
    public void onTitleClick(View v) {

    }

}
