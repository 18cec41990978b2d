/*
 * Lists payment methods as rows, each with a name label and a radio button whose checked state
 * comes from a position-to-boolean map. setPaymentList must be called before rows are drawn. It
 * stores the list, seeds that map from each entry's is_default flag and picks the default entry.
 * getView then reads the same map, which getCheckedMap hands to callers so they can change the
 * selection.
 */
package com.pelsano.yidingxiao.module.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.module.order.model.PaymentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentAdapter extends BaseAdapter {
    private List<PaymentInfo> paymentList; // 支付方式
    private final Context context; // 上下文
    /**
     * Entry whose is_default is exactly "true". It stays null until setPaymentList finds one, and
     * when several entries match, the last one wins.
     */
    private PaymentInfo defaultPayment;
    /**
     * 默认构造函数
     *
     * @param context 上下文
     */
    public PaymentAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        return paymentList == null ? 0 :paymentList.size();
    }

    @Override
    public Object getItem(int i) {
        return paymentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // 是否选中，Map<位置，是否选中>
    private Map<Integer,Boolean> checkedMap = new HashMap<>();
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PaymentInfo payment=paymentList.get(i);
        // 初始化内部属性
        LayoutInflater mInflater = LayoutInflater.from(context);
        PaymentViewHolder viewHolder = null;
        // 每次都重新创建条目视图
        if(true){
            viewHolder=new PaymentViewHolder();
            view=mInflater.inflate(R.layout.item_payment_list,viewGroup,false);
            viewHolder.radioButton=view.findViewById(R.id.radio_button);
            viewHolder.nameText=view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        }else {
            viewHolder= (PaymentViewHolder) view.getTag();
        }

        viewHolder.nameText.setText(payment.app_name);

        if (checkedMap.get(i)) {
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }
        return view;
    }

    public void setPaymentList(ArrayList<PaymentInfo> paymentList) {
        this.paymentList = paymentList;
        defaultPayment = null;
        for (int i=0;i<paymentList.size();i++){
            PaymentInfo payment =paymentList.get(i);
            // Boolean.parseBoolean ignores case while the check below uses equals, so an
            // is_default of "TRUE" checks the radio button but does not set defaultPayment.
            checkedMap.put(i,Boolean.parseBoolean(payment.is_default));
            if (payment.is_default.equals("true")){
                defaultPayment = payment;
            }
        }
    }

    public Map<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    static class PaymentViewHolder {
        public RadioButton radioButton;
        public TextView nameText;
    }

    public List<PaymentInfo> getPaymentList() {
           return paymentList;
    }

    public PaymentInfo getDefaultPayment() {
        return defaultPayment;
    }
}
