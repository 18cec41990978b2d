/*
 * Shows a list of account records in a RecyclerView, one row per YuCunKuanRecordInfo. Each row
 * shows the trade type as a label, the balance as given and the creation time formatted by
 * DateUtils. The list is held by reference and replaced whole through setRecords, which redraws
 * every row. A null list shows no rows. Each row holder binds its views in its constructor, so
 * onBindViewHolder only sets text.
 */
package com.pelsano.yidingxiao.module.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.module.personal.model.YuCunKuanRecordInfo;

import java.util.ArrayList;

public class MyYuCunKuanAdapter extends RecyclerView.Adapter
{
	private ArrayList<YuCunKuanRecordInfo> records;
	private Context context;
	/**
	 * These constants are final and initialised with literals, which makes them compile-time
	 * constants, so getTypeNameResId can use them as case labels.
	 */
	private final String rechargeType="recharge";
	private final String payType="pay";
	private final String refundType="refund";
	private final String rebateType="rebate";
	private final String cashoutType="cashout";
	private final String transferInType="transfer_in";
	private final String transferOutType="transfer_out";
	private final String freezeType="freeze";
	private final String unstatementType="unstatement";
	private final String statementedType="statemented";
	private final String commisionType="commision";

	public MyYuCunKuanAdapter(Context context, ArrayList<YuCunKuanRecordInfo> records)
	{
		this.context = context;
		this.records = records;
	}

	/**
	 * Replaces the list reference rather than copying into it. notifyDataSetChanged then redraws
	 * all rows, since no finer-grained change is reported.
	 */
	public void setRecords(ArrayList<YuCunKuanRecordInfo> records)
	{
		this.records = records;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.item_my_yucunkuan, parent, false);
		return new YuCunKuanViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The cast holds because onCreateViewHolder creates a YuCunKuanViewHolder for every
		// viewType.
		YuCunKuanViewHolder yuCunKuanViewHolder = (YuCunKuanViewHolder) holder;
		YuCunKuanRecordInfo itemRecord = records.get(position);
		yuCunKuanViewHolder.behaviorTv.setText(getTypeNameResId(itemRecord.trade_type));
		yuCunKuanViewHolder.behaviorMoneyTv.setText(itemRecord.balance);
		yuCunKuanViewHolder.behaviorTimeTv.setText(DateUtils.formatDate(itemRecord.created));
	}

	@Override
	public int getItemCount()
	{
		// A null list counts as empty, so the adapter can exist before any data arrives.
		return records == null ? 0 : records.size();
	}

	/**
	 * Returns the string resource for a trade type; unknown types map to without_content.
	 */
	private int getTypeNameResId(String behavior)
	{
		// Matching is exact and case-sensitive: "pay" gives zhi_fu, but "Pay" falls through and
		// keeps this default. A null trade_type throws NullPointerException at the switch, because
		// a String switch calls hashCode on its value.
		int behaviorResId = R.string.without_content;

		switch (behavior)
		{
			case rechargeType:
				behaviorResId = R.string.chong_zhi;
				break;
			case payType:
				behaviorResId = R.string.zhi_fu;
				break;
			case refundType:
				behaviorResId = R.string.tui_kuan;
				break;
			case rebateType:
				behaviorResId = R.string.fan_dian;
				break;
			case cashoutType:
				behaviorResId = R.string.tixian;
				break;
			case transferInType:
				behaviorResId = R.string.zhuan_ru;
				break;
			case transferOutType:
				behaviorResId = R.string.zhuan_chu;
				break;
			case freezeType:
				behaviorResId = R.string.dong_jie;
				break;
			case unstatementType:
				behaviorResId = R.string.daijiesuan;
				break;
			case statementedType:
				behaviorResId = R.string.yijiesuan;
				break;
			case commisionType:
				behaviorResId = R.string.yong_jin;
				break;
		}
		return behaviorResId;
	}

	/**
	 * The holder is static, so it keeps no reference to the adapter. Its fields are
	 * package-private so the binding class can assign them.
	 */
	static class YuCunKuanViewHolder extends RecyclerView.ViewHolder
	{

		@BindView(R.id.behavior_tv)
		TextView behaviorTv;
		@BindView(R.id.behavior_time_tv)
		TextView behaviorTimeTv;
		@BindView(R.id.behavior_money_tv)
		TextView behaviorMoneyTv;

		public YuCunKuanViewHolder(View itemView)
		{
			super(itemView);
			// Binding in the constructor means each view is looked up once per holder, not on
			// every rebind.
			ButterKnife.bind(this, itemView);
		}
	}
}
