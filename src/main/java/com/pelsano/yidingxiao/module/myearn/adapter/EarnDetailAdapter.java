/*
 * RecyclerView adapter for a list of Earn records. setData replaces the list and refreshes every
 * row. Each row shows the balance, the formatted created date, and a third line chosen from
 * trade_type. That line is either the trade_no label followed by the number, a localized type
 * name, or empty. Holders bind their views with ButterKnife and get the adapter's click listener
 * when they are created.
 */
package com.pelsano.yidingxiao.module.myearn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.module.myearn.model.Earn;

import java.util.List;

public class EarnDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Earn> earnList;

    /**
     * Numeric trade_type codes matched in getTypeNameRes. As constant final ints they can serve as
     * switch case labels.
     */
    private final int typeRecharge = 1;
    private final int typePay = 2;
    private final int typeRefund = 3;
    private final int typeRebate = 4;
    private final int typeWithdraw = 5;
    private final int typeTransferIn = 6;
    private final int typeTransferOut = 7;
    private final int typeFreeze = 8;
    /**
     * Handed to each holder in onCreateViewHolder. A holder created while this is null never gets
     * a click handler.
     */
    private OnEarnItemClickListener itemClickListener = null;

    public interface OnEarnItemClickListener {
        void onItemClick(int position);
    }

    public EarnDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself. Passing null makes getItemCount return 0.
     */
    public void setData(List<Earn> earnList) {
        this.earnList = earnList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires item_earn's root to be a LinearLayout. Otherwise it throws
        // ClassCastException.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_earn, parent, false);
        EarnViewHodel earnViewHodel = new EarnViewHodel(layout,itemClickListener);
        return earnViewHodel;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only creates EarnViewHodel.
        EarnViewHodel hodel = (EarnViewHodel) holder;

        Earn earn = earnList.get(position);


        hodel.balanceTextview.setText(earn.balance);

        hodel.createdTextview.setText(DateUtils.formatDate(earn.created));

        // Types "9" and "10" are checked first, so they never reach parseInt. For example, type
        // "9" with trade_no "123" shows the trade_no string plus "123". Type "5" shows
        // R.string.tixian, and "11" shows empty text.
        if (hasTradeNo(earn.trade_type)) {
            hodel.tradeNoTextview.setText(context.getString(R.string.trade_no) + earn.trade_no);
        } else {
            int nameRes = getTypeNameRes(earn.trade_type);
            if (nameRes != 0) {
                hodel.tradeNoTextview.setText(nameRes);
            } else {
                // The text is cleared explicitly because holders are recycled. Without this, an
                // unknown type would keep the previous row's text.
                hodel.tradeNoTextview.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return earnList != null ? earnList.size() : 0;
    }

    class EarnViewHodel extends RecyclerView.ViewHolder {

        @BindView(R.id.balance_textview)
        TextView balanceTextview;

        @BindView(R.id.created_textview)
        TextView createdTextview;

        @BindView(R.id.trade_no_textview)
        TextView tradeNoTextview;

        public EarnViewHodel(View view, final OnEarnItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);

            //item的点击事件
            if (listener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item was
                        // removed before the click. The value is passed on unchanged.
                        listener.onItemClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    private boolean hasTradeNo(String tradeType) {
        // TextUtils.equals returns false for null, so a null trade_type falls through to
        // getTypeNameRes.
        return TextUtils.equals("9", tradeType) || TextUtils.equals("10", tradeType);
    }

    private int getTypeNameRes(String tradeType) {
        int name;

        // Throws NumberFormatException for null or non-numeric strings, for example a null
        // trade_type that got past hasTradeNo.
        int type = Integer.parseInt(tradeType);

        switch (type) {
            case typeRecharge:
                name = R.string.chong_zhi;
                break;
            case typePay:
                name = R.string.zhi_fu;
                break;
            case typeRefund:
                name = R.string.tui_kuan;
                break;
            case typeRebate:
                name = R.string.fan_dian;
                break;
            case typeWithdraw:
                name = R.string.tixian;
                break;
            case typeTransferIn:
                name = R.string.zhuan_ru;
                break;
            case typeTransferOut:
                name = R.string.zhuan_chu;
                break;
            case typeFreeze:
                name = R.string.dong_jie;
                break;
            default:
                // A resource id of 0 is never valid. onBindViewHolder reads it as "no name" and
                // shows empty text.
                name = 0;
                break;
        }

        return name;
    }

}
