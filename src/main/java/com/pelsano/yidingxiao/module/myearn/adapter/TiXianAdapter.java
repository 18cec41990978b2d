/*
 * RecyclerView adapter for a list of TiXian withdrawal records. setData stores the list and
 * refreshes all rows. Each row shows account, formatted created date and money as given, plus a
 * status line. The status text and colour both come from parsing the status string as an integer.
 * Holders are bound with ButterKnife, and the click listener is attached only if it is set when
 * the holder is created.
 */
package com.pelsano.yidingxiao.module.myearn.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.module.myearn.model.TiXian;

import java.util.List;

public class TiXianAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TiXian> tixianList;

    /**
     * Status codes 0 to 5 compared with Integer.parseInt(status). As constant final ints they
     * serve as switch case labels.
     */
    private final int statusPending = 0;
    private final int statusApproved = 1;
    private final int statusRejected = 2;
    private final int statusProcessed = 3;
    private final int statusFailed = 4;
    private final int statusException = 5;
    /**
     * Read only when a holder is created, so holders made while it is null have no click handler.
     */
    private OnTixianItemClickListener itemClickListener = null;

    public interface OnTixianItemClickListener {
        void onItemClick(int position);
    }

    public TiXianAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself. A null list gives zero items.
     */
    public void setData(List<TiXian> tixianList) {
        this.tixianList = tixianList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated into the parent without attaching, so the row root's layout_* attributes apply.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_tixian, parent, false);
        // Each holder receives the listener value current at this moment.
        TixianViewHodel hodel = new TixianViewHodel(layout, itemClickListener);
        return hodel;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TixianViewHodel.
        TixianViewHodel hodel = (TixianViewHodel) holder;

        TiXian tiXian = tixianList.get(position);

        hodel.accountTextview.setText(tiXian.account);

        hodel.createdTextview.setText(DateUtils.formatDate(tiXian.created));

        hodel.moneyTextview.setText(tiXian.money);

        // The status string is parsed twice, once here and once for the colour. A null or
        // non-numeric status throws NumberFormatException from either call.
        hodel.statusTextview.setText(getStatusText(tiXian.status));
        // getStatusColorRes returns a colour resource id, which ContextCompat resolves to an
        // actual colour.
        hodel.statusTextview.setTextColor(ContextCompat.getColor(context, getStatusColorRes(tiXian.status)));
    }

    @Override
    public int getItemCount() {
        // A null list, before setData or after setData(null), shows no rows.
        return tixianList != null ? tixianList.size() : 0;
    }

    class TixianViewHodel extends RecyclerView.ViewHolder {
        @BindView(R.id.money_textview)
        TextView moneyTextview;

        @BindView(R.id.created_textview)
        TextView createdTextview;

        @BindView(R.id.account_textview)
        TextView accountTextview;

        @BindView(R.id.status_textview)
        TextView statusTextview;

        public TixianViewHodel(View view, final OnTixianItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);

            //item的点击事件
            if (listener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position may be RecyclerView.NO_POSITION (-1) if the item has left
                        // the adapter. It is passed on as is.
                        listener.onItemClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Maps a numeric status string to its label. For example, "0" gives R.string.dai_shen_he, "3"
     * gives R.string.yi_dao_zhang, and "7" gives an empty string.
     */
    private String getStatusText(String status) {
        String text;

        int st = Integer.parseInt(status);
        switch (st) {
            case statusPending:
                text = context.getString(R.string.dai_shen_he);
                break;
            case statusApproved:
                text = context.getString(R.string.shen_he_tong_guo);
                break;
            case statusRejected:
                text = context.getString(R.string.shen_he_wei_tong_guo);
                break;
            case statusProcessed:
                text = context.getString(R.string.yi_dao_zhang);
                break;
            case statusFailed:
                text = context.getString(R.string.chu_zhang_shi_bai);
                break;
            case statusException:
                text = context.getString(R.string.chu_zhang_yi_chang);
                break;
            default:
                // Returning "" rather than leaving the old text clears a recycled row's previous
                // status.
                text = "";
                break;
        }

        return text;
    }

    /**
     * Only approved (1) and rejected (2) get their own colours. Every other value, including 0 and
     * 3 to 5 and unknown codes such as 9, falls to text_color1.
     */
    private int getStatusColorRes(String status) {
        int color;

        int st = Integer.parseInt(status);
        switch (st) {
            case statusApproved:
                color = R.color.text_color10;
                break;
            case statusRejected:
                color = R.color.text_color9;
                break;
            default:
                // The default also resets the colour on recycled rows that last showed an approved
                // or rejected status.
                color = R.color.text_color1;
                break;
        }

        return color;
    }
}
