/*
 * Lists after-sales requests in a RecyclerView and lets the user open one, agree to it or refuse
 * it. Each row is filled from a SaleAfterDealInfo, and the agree/refuse bar shows only when the
 * shared dealStatus has status "1". The holder's onClick reads the tapped item by its current
 * adapter position. A row tap opens the detail screen, and an agree or refuse tap is passed to the
 * caller's OnDealClickListener. setItems replaces the list whole.
 */
package com.pelsano.yidingxiao.module.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.module.personal.activity.SaleAfterDealDetailActivity;
import com.pelsano.yidingxiao.module.personal.model.DealStatus;
import com.pelsano.yidingxiao.module.personal.model.SaleAfterDealInfo;

import java.util.ArrayList;

public class SafeAfterDealAdapter extends RecyclerView.Adapter
{
	private Activity activity;
	/**
	 * One status object shared by every row and read at bind time, so all rows show or hide the
	 * agree/refuse bar together; the adapter itself only reads it.
	 */
	private DealStatus dealStatus;
	private ArrayList<SaleAfterDealInfo> items;
	private OnDealClickListener listener = null;
	/**
	 * These values go to the listener as the type argument: "0" for a refuse tap and "1" for
	 * agree. agreeStatus also decides the bar's visibility in onBindViewHolder.
	 */
	private final String refuseStatus="0";
	private final String agreeStatus="1";

	public SafeAfterDealAdapter(Activity context, DealStatus dealStatus, ArrayList<SaleAfterDealInfo> items, OnDealClickListener listener)
	{
		this.activity = context;
		this.dealStatus = dealStatus;
		this.items = items;
		this.listener = listener;
	}

	public interface OnDealClickListener
	{
		/**
		 * type is "0" for refuse or "1" for agree; position is the holder's adapter position when
		 * the tap happened.
		 */
		void onClick(SaleAfterDealInfo info, String type, int position);
	}

	public void setItems(ArrayList<SaleAfterDealInfo> items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(activity);
		// The row layout's root is cast to LinearLayout, so if the layout's root is changed to
		// another type, this line throws ClassCastException.
		LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_safe_after_deal, parent, false);
		return new SafeAfterDealViewHolder(linearLayout);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
	{
		SafeAfterDealViewHolder viewHolder = (SafeAfterDealViewHolder) holder;
		SaleAfterDealInfo info = items.get(position);
		// The label and the value are joined directly, for example the applicant string followed
		// by info.mobile with no separator added here.
		viewHolder.applicantTv.setText(activity.getString(R.string.applicant) + info.mobile);
		viewHolder.applyTimeTv.setText(activity.getString(R.string.apply_time) + DateUtils.formatDate(info.created));
		ImageLoader.displayImage(info.item_thumb, viewHolder.goodImageIv);
		// The count is built as a prefix resource, then item_num, then a suffix resource.
		viewHolder.totalGoodsNumTv.setText(activity.getString(R.string.total) + info.item_num + activity.getString(R.string.total_end));
		// Example: a status of "1" gives VISIBLE and "0" gives GONE. TextUtils.equals treats a
		// single null as unequal, so a missing status hides the bar.
		viewHolder.agreeOrRefuseRl.setVisibility(TextUtils.equals(agreeStatus, dealStatus.status) ? View.VISIBLE : View.GONE);
	}

	@Override
	public int getItemCount()
	{
		return items == null ? 0 : items.size();
	}

	/**
	 * Inner rather than static, so onClick can read the enclosing adapter's items, activity,
	 * listener and status constants.
	 */
	class SafeAfterDealViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.sale_after_deal_ll)
		LinearLayout saleAfterDealLl;
		@BindView(R.id.applicant_tv)
		TextView applicantTv;
		@BindView(R.id.apply_status_tv)
		TextView applyStatusTv;
		@BindView(R.id.apply_type_tv)
		TextView applyTypeTv;
		@BindView(R.id.apply_time_tv)
		TextView applyTimeTv;
		@BindView(R.id.apply_time_rl)
		RelativeLayout applyTimeRl;
		@BindView(R.id.good_image_iv)
		ImageView goodImageIv;
		@BindView(R.id.total_goods_num_tv)
		TextView totalGoodsNumTv;
		@BindView(R.id.refuse_tv)
		TextView refuseTv;
		@BindView(R.id.agree_tv)
		TextView agreeTv;
		@BindView(R.id.agree_or_refuse_rl)
		RelativeLayout agreeOrRefuseRl;

		SafeAfterDealViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);

		}

		@OnClick({R.id.sale_after_deal_ll, R.id.refuse_tv, R.id.agree_tv})
		public void onClick(View view)
		{
			// Ignores taps that arrive while the holder has no position, such as during removal or
			// before layout, instead of indexing items with -1.
			if (getAdapterPosition() == RecyclerView.NO_POSITION)
			{
				return;
			}
			// The item is looked up at tap time rather than captured at bind time, so it matches
			// the current list after inserts or removals.
			SaleAfterDealInfo info = items.get(getAdapterPosition());
			switch (view.getId())
			{
				case R.id.sale_after_deal_ll:
					Intent intent = new Intent(activity, SaleAfterDealDetailActivity.class);
					// Passes aftersales_id to the detail screen under the extra key cat_id.
					intent.putExtra("cat_id", info.aftersales_id);
					activity.startActivity(intent);
					break;
				case R.id.refuse_tv:
					listener.onClick(info, refuseStatus, getAdapterPosition());
					break;
				case R.id.agree_tv:
					listener.onClick(info, agreeStatus, getAdapterPosition());
					break;
			}
		}
	}
}
