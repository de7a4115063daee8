/*
 * Shows a case detail screen for a CaseItem passed in the launching intent and lets the user flip
 * that case's favorite state on the server. checkPreconditions must succeed first, so caseItem is
 * set before any click reaches toggleFavorite. toggleFavorite fills the shared favoriteParam from
 * caseItem and posts it. The click handler and the request callbacks share two pieces of state:
 * the requesting flag blocks a second post until onFinish, and favoriteParam.option holds the
 * state last believed to be on the server.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.R;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.request.BusinessFavoriteParam;
import com.ixlero.tongke.model.response.CaseListResult;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.List;

public class ReleaseDetailActivity extends DefaultActivity {
	@BindView(R.id.content_wb)
	WebView content_wb;
	@BindView(R.id.iv_collect)
	ImageView iv_collect;
	@BindView(R.id.iv_share)
	ImageView iv_share;
	@BindView(R.id.tv_go_shop)
	TextView tv_go_shop;
	@BindView(R.id.tv_bottom_collect)
	TextView tv_bottom_collect;
	@BindView(R.id.tv_bottom_consult)
	TextView tv_bottom_consult;
	private CaseListResult.CaseItem caseItem;
	/**
	 * This object is reused across clicks, so option carries the current favorite state from one
	 * toggle to the next.
	 */
	BusinessFavoriteParam favoriteParam = new BusinessFavoriteParam();
	/**
	 * Set before a post and cleared only in onFinish, so taps made while a request is in flight
	 * are ignored.
	 */
	boolean requesting;

	private void toggleFavorite(){
		if (!requesting) {
			requesting = true;
			favoriteParam.businessId = caseItem.id;
			favoriteParam.businessName = caseItem.projectName;
			favoriteParam.businessUrl  = caseItem.libLogoUrl;
			favoriteParam.category = "server-case";
			// The old value is kept before the flip so onError can restore it. For example, false
			// is sent as true and goes back to false if the request fails.
			final boolean option = favoriteParam.option;
			favoriteParam.option = !option;
			ApiClient requester = new ApiClient(ReleaseDetailActivity.this);
			requester.postJson("http://www.app.example/usercenter/favorite",favoriteParam, -1, new ActivityCallback<BaseResponse<Boolean>>() {
				@Override
				public void onError(ResponseException e, int requestCode) {
					super.onError(e, requestCode);
					// restore the previous state when the request fails
					favoriteParam.option = option;
				}

				@Override
				public void onSuccess(BaseResponse<Boolean> result, List<ResponseItem> headers, int requestCode) {
					showToast(result.msg);
					// A null or false data field counts as a failed toggle, so option is rolled
					// back just as it is in onError.
					if (result.data == null || !result.data) {
						favoriteParam.option = option;
					}
				}

				@Override
				public void onFinish(int requestCode) {
					super.onFinish(requestCode);
					// Clearing the flag here, rather than in onSuccess or onError, frees the next
					// toggle whichever way the request ends.
					requesting = false;
				}
			});
		}
	}
	@Override
	protected boolean checkPreconditions() {
		if (getIntent() == null)
			return super.onRequestFailed();
		caseItem = (CaseListResult.CaseItem) getIntent().getSerializableExtra("EXTRA_PARAM");
		// A missing intent or extra goes to onRequestFailed. toggleFavorite reads caseItem
		// fields without a null check.
		return caseItem == null ? super.onRequestFailed() : true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_release_detail;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public void initViews() {
	}

	@OnClick({R.id.ll_back, R.id.tv_go_shop, R.id.ll_share, R.id.ll_collect, R.id.tv_bottom_consult, R.id.tv_bottom_collect})
	public void onClick(View v) {
		// Both collect views take the same toggle path, so either one flips the same shared state.
		switch (v.getId()) {
			case R.id.ll_back:
				onBackClick();
				break;
			case R.id.ll_collect:
			case R.id.tv_bottom_collect:
				toggleFavorite();
				break;

		}
	}
}
