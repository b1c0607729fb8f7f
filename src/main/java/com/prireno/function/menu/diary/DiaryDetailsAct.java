/*
 * Shows one saved work diary. The id is read from the launch intent's "boudle" bundle, the diary
 * is requested whenever the activity resumes while loadPending is set, and DiaryDetailsCallback
 * receives the reply. Photo URLs held in photoUrls back the grid, and tapping one opens it through
 * DetailsPhotoClickListener.
 */
package com.prireno.function.menu.diary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.adapter.DiaryImageAdapter;
import com.prireno.common.view.MyGridView;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class DiaryDetailsAct extends KActivity{
    /**
     * These views are package-visible so the reply handler in this package can fill them.
     */
    TextView titleView, dateView,quantityView, priceView,contentView;
    LinearLayout photoLayout;
    MyGridView photoGrid;
    DiaryImageAdapter photoAdapter;
    /**
     * onInitData sets this to true, so onResume requests the diary.
     */
    boolean loadPending;
    /**
     * The id stays "" when the intent carries no bundle, and in that case loadDiary sends nothing.
     */
    private String diaryId = "";
    /**
     * This list is shared with the grid adapter and with DetailsPhotoClickListener, which indexes
     * it by adapter position.
     */
    List photoUrls = new ArrayList<String>();


    /**
     * @method 获取工日记的值
     */
    private void loadDiary(){        
        // A missing or empty id skips the request, so the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(diaryId)) {
            ApiRequestParams params = new ApiRequestParams();
            params.addParam("id", diaryId);
            HttpHelper.post("front/superworker/SwWorkBookApi/detWorkBook.do", new DiaryDetailsCallback(this, this),params);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.sw_diary_details;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        loadPending = true;
        // The extra is read under the key "boudle", so whoever launches this screen must put the
        // bundle under that exact key.
        Bundle extras = getIntent().getBundleExtra(
                "boudle");
        if (extras != null) {
            diaryId = extras
                    .getString("id");          
        }
        SWTitleBar mTitleBar = (SWTitleBar) findView(R.id.main_title_bar);
        mTitleBar.setCenterTitle(resources.getString(R.string.my_diary_menu_item));
        mTitleBar.setTrailingIconVisibility(View.GONE);
        mTitleBar.setBackListener(new DetailsFinishListener(this));
        titleView = (TextView) findView(R.id.diary_detail_title);
        dateView = (TextView) findView(R.id.curt_year);
        quantityView = (TextView) findView(R.id.quantityEdit);
        priceView = (TextView) findView(R.id.diary_detail_price);
        contentView = (TextView) findView(R.id.sw_diary_content);
        photoLayout = (LinearLayout) findView(R.id.photo_layout);
        photoGrid = (MyGridView) findView(R.id.grid);
        // The adapter is built over photoUrls, the same list DetailsPhotoClickListener reads.
        photoAdapter = new DiaryImageAdapter(this, photoUrls);
        photoGrid.setAdapter(photoAdapter);
    }

    @Override
    protected void onViewReady() {
        photoGrid.setOnItemClickListener(new DetailsPhotoClickListener(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // While loadPending stays true, every resume sends the request again.
        if (loadPending) {
            loadDiary();
        }
    }

}
