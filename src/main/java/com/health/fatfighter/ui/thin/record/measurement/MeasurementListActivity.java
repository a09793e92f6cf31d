/*
 * Two-list screen for estimating a food's weight: measurement kinds on one side, the entries for
 * the chosen kind on the other. onPostCreate shows loading, reads the food id, asks the presenter
 * for kinds, and sets up both RecyclerViews with vertical layouts. It then registers itself as the
 * kind adapter's selection listener. The presenter answers through the IMeasureListView methods:
 * setMetrologyKind adds kinds, setSelected highlights one, and setMetrologyDetail replaces the
 * detail list. Picking a kind sends its foodTypeId back to the presenter, which closes the loop.
 * reload repeats the kind request for the same food id.
 */
package com.health.fatfighter.ui.thin.record.measurement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.ui.thin.record.measurement.adapter.MeasurementDetailListAdapter;
import com.health.fatfighter.ui.thin.record.measurement.adapter.MeasurementKindAdapter;
import com.health.fatfighter.ui.thin.record.measurement.model.Metrology;
import com.health.fatfighter.ui.thin.record.measurement.model.MetrologyTpye;
import com.health.fatfighter.ui.thin.record.measurement.presenter.MeasurementListPresenter;
import com.health.fatfighter.ui.thin.record.measurement.view.IMeasureListView;

import java.util.List;

public class MeasurementListActivity extends BaseMvpActivity<MeasurementListPresenter> implements IMeasureListView,
        MeasurementKindAdapter.OnMeasurementKindSelectedListener {

    @BindView(R.id.measurement_kind_list)
    RecyclerView mMeasurementKindList;

    @BindView(R.id.measurement_detail_list)
    RecyclerView mMeasurementDetailList;

    private MeasurementKindAdapter mKindAdapter;
    private MeasurementDetailListAdapter mDetailListAdapter;

    private String mFoodId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measurement_list;
    }

    public static void startAct(Context context, String foodId) {
        // Starts the screen only when there is a context and a non-empty food id; otherwise it
        // does nothing.
        if (context != null && !TextUtils.isEmpty(foodId)) {
            Intent intent = new Intent(context, MeasurementListActivity.class);
            // The "foodId" key must match the one read in onPostCreate.
            intent.putExtra("foodId", foodId);
            context.startActivity(intent);
        }
    }


    @Override
    protected void initPresenter() {
        mPresenter = new MeasurementListPresenter(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mBaseTitleText.setText("估算食物重量");

        showLoadingView();

        mFoodId = getIntent().getStringExtra("foodId");
        mPresenter.loadMetrologyKind(mFoodId);
        mKindAdapter = new MeasurementKindAdapter(mContext);
        mMeasurementKindList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mMeasurementKindList.setAdapter(mKindAdapter);

        mMeasurementDetailList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mDetailListAdapter = new MeasurementDetailListAdapter(mContext);
        mMeasurementDetailList.setAdapter(mDetailListAdapter);
        mKindAdapter.setSelectedListener(this);
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    /**
     * Both the progress dialog and the loading view use the same dialog, shown with an empty
     * message.
     */
    @Override
    public void showProgressDialog() {
        showDialog("");
    }

    @Override
    public void hideProgressDialog() {
        hideDialog();
    }

    @Override
    public void setMetrologyKind(List<MetrologyTpye> kinds) {
        showContentView();
        // appendData adds to what the adapter already holds rather than replacing it.
        mKindAdapter.appendData(kinds);
    }

    @Override
    public void setMetrologyDetail(List<Metrology> metrologies) {
        showContentView();
        // The list is cleared before appending, so it shows only the latest kind's entries; it
        // scrolls back to the top only when there is at least one entry.
        mDetailListAdapter.clearData();
        mDetailListAdapter.append(metrologies);
        if (metrologies.size() > 0) {
            mMeasurementDetailList.scrollToPosition(0);
        }
    }

    @Override
    protected void reload() {
        super.reload();
        mPresenter.loadMetrologyKind(mFoodId);
    }

    @Override
    public void setErrorView() {
        showErrorView();
    }

    @Override
    public void setLoadingView() {
        showDialog("");
    }

    @Override
    public void hideLoadingView() {
        hideDialog();
    }

    @Override
    public void setSelected(int position) {
        mKindAdapter.setSelectedPosition(position);
        mMeasurementKindList.scrollToPosition(position);
    }

    @Override
    public void onMeasurementKindSelected(MetrologyTpye kind, int position) {
        mPresenter.loadMetrologyDetail(kind.foodTypeId);
    }
}
