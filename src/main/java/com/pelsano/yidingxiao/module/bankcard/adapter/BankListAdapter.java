/*
 * Lists banks, each with an icon and a name, for BankListActivity to choose from. A tap on a row
 * puts the chosen BankInfo into the result intent under "bankInfo", sets RESULT_OK and finishes
 * the activity. The screen that started it for a result then receives the choice in
 * onActivityResult. setBankInfos swaps the list and redraws it.
 */
package com.pelsano.yidingxiao.module.bankcard.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.ui.CircleImageView;
import com.pelsano.yidingxiao.module.bankcard.activity.BankListActivity;
import com.pelsano.yidingxiao.module.bankcard.model.BankInfo;

import java.util.ArrayList;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankListViewHolder> {
    /**
     * The field is typed as BankListActivity rather than Context because a row click sets this
     * activity's result and finishes it.
     */
    private final BankListActivity activity;
    private ArrayList<BankInfo> bankInfos;

    public BankListAdapter(BankListActivity activity, ArrayList<BankInfo> bankInfos) {
        this.activity = activity;
        this.bankInfos = bankInfos;
    }

    @Override
    public BankListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_banklist, parent, false);
        return new BankListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BankListViewHolder holder, int position) {
        // bankInfo is final and the listener is replaced on every bind, so a recycled holder
        // always returns the bank it currently shows.
        final BankInfo bankInfo = bankInfos.get(position);
        ImageLoader.displayImage(bankInfo.icon, holder.ivBankIcon);
        holder.ivBankName.setText(bankInfo.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // putExtra accepts a BankInfo only because it is Parcelable or Serializable; the
                // caller must read it back under the same key.
                intent.putExtra("bankInfo", bankInfo);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter works before setBankInfos supplies data.
        return bankInfos == null ? 0 : bankInfos.size();
    }

    public void setBankInfos(ArrayList<BankInfo> bankInfos) {
        this.bankInfos = bankInfos;
        notifyDataSetChanged();
    }

    class BankListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_bank_icon)
        CircleImageView ivBankIcon;
        @BindView(R.id.iv_bank_name)
        TextView ivBankName;

        public BankListViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
