/*
 * Connects a CompleteConstructionActivity to its layout. bind looks up eight views by id, stores
 * them in the activity's fields, and attaches click handlers that forward clicks on two more views
 * to the activity's toCompleteConstruction and toBack methods. unbind clears the same eight
 * fields. The ids and field names here must match the @Bind and @OnClick annotations on the
 * activity, and bind must run after the layout is set, because every lookup is required.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CompleteConstructionActivity$$ViewBinder<T extends CompleteConstructionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // If the id is absent from source, findRequiredView fails with an error that names the
        // quoted field. If the view has the wrong type, castView fails. Either way a layout change
        // shows up at bind time rather than as a null view later.
        target.mTvPublicTitle = finder.castView(finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'"), R.id.tv_public_title, "field 'mTvPublicTitle'");
        target.mTvCompleteConstructionTime = finder.castView(finder.findRequiredView(source, R.id.tv_complete_construction_time, "field 'mTvCompleteConstructionTime'"), R.id.tv_complete_construction_time, "field 'mTvCompleteConstructionTime'");
        target.mGvCompleteConstruction = finder.castView(finder.findRequiredView(source, R.id.gv_complete_construction_pic, "field 'mGvCompleteConstruction'"), R.id.gv_complete_construction_pic, "field 'mGvCompleteConstruction'");
        target.mCbNo = finder.castView(finder.findRequiredView(source, R.id.cb_no, "field 'mCbNo'"), R.id.cb_no, "field 'mCbNo'");
        target.mCbYes = finder.castView(finder.findRequiredView(source, R.id.cb_yes, "field 'mCbYes'"), R.id.cb_yes, "field 'mCbYes'");
        target.mEtCompleteConstructionDescription = finder.castView(finder.findRequiredView(source, R.id.et_complete_construction_description, "field 'mEtCompleteConstructionDescription'"), R.id.et_complete_construction_description, "field 'mEtCompleteConstructionDescription'");
        target.mTvCompleteConstructionUnusual = finder.castView(finder.findRequiredView(source, R.id.tv_complete_construction_unusual, "field 'mTvCompleteConstructionUnusual'"), R.id.tv_complete_construction_unusual, "field 'mTvCompleteConstructionUnusual'");
        target.mTflContent = finder.castView(finder.findRequiredView(source, R.id.tfl_content, "field 'mTflContent'"), R.id.tfl_content, "field 'mTflContent'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_complete_construction, "method 'toCompleteConstruction'");
        // DebouncingOnClickListener ignores a click that arrives before the main thread has moved
        // past the previous one, so a quick double tap on the submit view starts one submission,
        // not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.toCompleteConstruction();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.toBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The activity calls this from onDestroy. Nulling the fields stops the activity from
        // holding its views after that point.
        target.mTvPublicTitle = null;
        target.mTvCompleteConstructionTime = null;
        target.mGvCompleteConstruction = null;
        target.mCbNo = null;
        target.mCbYes = null;
        target.mEtCompleteConstructionDescription = null;
        target.mTvCompleteConstructionUnusual = null;
        target.mTflContent = null;
    }
}
