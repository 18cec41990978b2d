/*
 * Shows bank cards in a RecyclerView, each as a rounded card with the bank name, an icon, a masked
 * number and a delete label. Tapping the delete label opens a confirm dialog. Confirming sends a
 * delete request with the shop id and uid given through setShopId and setUid, and on success tells
 * the hosting BankCardActivity through onBankCardDeleted. setBankCards swaps the list and redraws
 * every row. The click listener and the hideEdition flag are read when view holders are created,
 * so they must be set before the list is first laid out.
 */
package com.pelsano.yidingxiao.module.bankcard.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.ui.dialog.DialogUtils;
import com.pelsano.yidingxiao.common.util.KeyboardUtil;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.module.bankcard.activity.BankCardActivity;
import com.pelsano.yidingxiao.module.bankcard.model.BankCardInfo;

import java.util.List;

import org.apache.http.Header;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankCardViewHolder> {
    /**
     * The radius is in dp and is converted to pixels on each bind.
     */
    private final float cornerRadius = 20.0f;
    private final float strokeWidth = 0.0f;
    private final Context context;
    private List<BankCardInfo> bankCards;
    private OnItemClickListener listener;
    /**
     * When true, each holder hides the delete label, so the cards in that list cannot be deleted.
     */
    private boolean hideEdition = false;
    /**
     * uid and shopId are sent with the delete request and are read only when the user confirms.
     * setUid and setShopId can therefore be called at any time before that.
     */
    private String uid;
    private String shopId;


    public BankCardAdapter(Context context, List<BankCardInfo> bankCards, boolean hideEdition) {
        this.context = context;
        this.bankCards = bankCards;
        this.hideEdition = hideEdition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bankcard, parent, false);
        return new BankCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BankCardViewHolder holder, int position) {
        final BankCardInfo bankCard = bankCards.get(position);
        // background must be a string that Color.parseColor accepts, such as "#3A7BD5"; otherwise
        // binding this row throws.
        holder.cardLayout.setBackground(ViewUtils.createRoundRectDrawable(KeyboardUtil.dpToPx(cornerRadius), strokeWidth, Color.parseColor(bankCard.background)));
        holder.bankNameView.setText(bankCard.bank_name);
        holder.cardNumView.setText(maskCardNumber(bankCard.account));
        ImageLoader.displayImage(bankCard.icon, holder.iconView);
        holder.editionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createChoiceAlert(context, "是否删除已绑定的银行卡", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        LogUtils.logWithTag("BankCard", "getConfirmDialogclick ok");
                        // Joining with "" turns cash_account_id into a String, whatever its
                        // declared type.
                        String cashAccountId = "" + bankCard.cash_account_id;
                        deleteBankCard(cashAccountId, shopId, uid);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        LogUtils.logWithTag("BankCard", "getConfirmDialogclick cancle");
                    }
                }).show();
            }
        });
    }

    /**
     * Sends shop_id and uid as request parameters and passes the account id separately to
     * deleteCashAccount. On success it shows a toast and calls onBankCardDeleted on the context,
     * so the context must be a BankCardActivity or the cast throws.
     */
    private void deleteBankCard(String cashAccountId, String shopId,String userId) {
        RequestParams params = new RequestParams();
        params.put("shop_id", shopId);
        params.put("uid", userId );
        ApiRequests.deleteCashAccount(cashAccountId, params, new JsonResponseHandler() {
            @Override public void onSuccessData(int statusCode, Header[] headers, String t) {
                LogUtils.logWithTag("BankCard", t);
                ToastUtils.showToast(context.getResources().getString(R.string.binding_bank_card_delete_bankcad_success));
                ((BankCardActivity)context).onBankCardDeleted();
            }

            @Override public void onRequestFinished() {
                ToastUtils.showToast(context.getResources().getString(R.string.binding_bank_card_delete_bankcad_falil));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return bankCards == null ? 0 : bankCards.size();
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Returns "" for null input or input shorter than 16 characters. Otherwise it keeps the first
     * four characters, masks characters 4 to 15 and keeps any tail. For example,
     * "1234567812345678" becomes "1234 **** **** 5678", and the 19-character "1234567812345678901"
     * becomes "1234 **** **** **** 901". The fourth group is masked only when more characters
     * follow it.
     */
    private String maskCardNumber(String cardNum) {
        if (cardNum == null || cardNum.length() < 16) {
            return ("");

        }
        String card1 = cardNum.substring(0, 4);
        String card2 = cardNum.substring(4, 8);
        String card3 = cardNum.substring(8, 12);
        String card4 = cardNum.substring(12, 16);
        String card5;
        if (cardNum.length() > 16){
            card5= cardNum.substring(16, cardNum.length());
            // Each replace swaps a whole four-character group for "**** ", trailing space
            // included, which keeps the groups apart.
            return card1 + " " + card2.replace(card2,"**** ") + card3.replace(card3,"**** ") + card4.replace(card4,"**** ") + card5 ;
        }
        return card1 + " " + card2.replace(card2,"**** ") + card3.replace(card3,"**** ") + card4 ;
    }

    /**
     * notifyDataSetChanged rebinds every visible row at once, with no per-item change animations.
     */
    public void setBankCards(List<BankCardInfo> bankCards) {
        this.bankCards = bankCards;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class BankCardViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout cardLayout;
        private final ImageView iconView;
        private final TextView bankNameView;
        private final TextView cardNumView;
        private final TextView editionView;

        public BankCardViewHolder(View itemView) {
            super(itemView);
            cardLayout = (RelativeLayout)itemView.findViewById(R.id.bank_card_rl);
            iconView = (ImageView)itemView.findViewById(R.id.iv_bank_icon);
            bankNameView = (TextView)itemView.findViewById(R.id.tv_bank_name);
            cardNumView = (TextView)itemView.findViewById(R.id.tv_card_num);
            editionView = (TextView)itemView.findViewById(R.id.tv_edition);
            if (hideEdition){
                editionView.setVisibility(View.GONE);
            }
            // The listener is checked only once, here, so holders built before
            // setOnItemClickListener never report clicks. getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) while a row is being removed, and the listener
            // receives that value as is.
            if (listener != null) {
                cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(getAdapterPosition());
                    }
                });
            }
        }
    }
}
