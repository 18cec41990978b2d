/*
 * Shows the user's saved addresses in a RecyclerView and handles three actions per row. Delete
 * asks the server to remove the address and drops the row once the request succeeds. Edit opens
 * EditorAddressActivity with the address. In select mode, tapping the row returns the address to
 * the calling activity as its result and closes it. Select mode also shows a check box per row,
 * ticked for the address passed in as currently selected.
 */
package com.pelsano.yidingxiao.module.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.order.activity.EditorAddressActivity;
import com.pelsano.yidingxiao.module.personal.model.AddressInfo;

import java.util.List;

import org.apache.http.Header;

public class MyAddressAdapter extends RecyclerView.Adapter{
    private Activity activity;
    /**
     * Also mutated by the delete callback, so a list the caller passes in shrinks when an address
     * is removed.
     */
    private List<AddressInfo> addresses;
    private boolean selectMode = false;
    /**
     * May be null, in which case no row's check box is set.
     */
    private AddressInfo selectedAddress;

    public MyAddressAdapter(Activity activity, List<AddressInfo> addresses,boolean selectMode,AddressInfo address) {
        this.activity = activity;
        this.addresses = addresses;
        this.selectMode = selectMode;
        this.selectedAddress = address;
    }

    public void setAddresses(List<AddressInfo> addresses) {
        this.addresses = addresses;
        // Rebinds every row, because the new list may differ in any position.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated into the parent without attaching, so the root's layout params apply.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_my_address, parent, false);
        AddressViewHolder holder = new AddressViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder mholder = (AddressViewHolder) holder;
        AddressInfo addressInfo = addresses.get(position);
        mholder.addressNameTv.setText(addressInfo.name);
        mholder.addressPhoneTv.setText(addressInfo.mobile);
        // Joined with no separators, e.g. state "A", city "B", town "C", address "D" shows "ABCD".
        mholder.addressDetailTv.setText(addressInfo.state+addressInfo.city+addressInfo.town+addressInfo.address);
        // The check box only appears while choosing an address.
        mholder.shoppingCarGoodCb.setVisibility(selectMode?View.VISIBLE:View.GONE);
        if(selectedAddress!=null){
            // The check box is ticked when addr_id equals (==) the selected address's addr_id, and
            // cleared otherwise.
            mholder.shoppingCarGoodCb.setChecked(selectedAddress.addr_id == addressInfo.addr_id?true:false);
        }
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0: addresses.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_name_tv)
        TextView addressNameTv;
        @BindView(R.id.address_phone_tv)
        TextView addressPhoneTv;
        @BindView(R.id.address_detail_tv)
        TextView addressDetailTv;
        @BindView(R.id.shopping_car_good_cb)
        CheckBox shoppingCarGoodCb;
        @BindView(R.id.delete_address_tv)
        TextView deleteAddressTv;
        @BindView(R.id.editor_address_tv)
        TextView editorAddressTv;
        @BindView(R.id.address_ll)
        LinearLayout addressLl;
        public AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @OnClick({R.id.delete_address_tv,R.id.editor_address_tv,R.id.address_ll})
        public void onClick(View v){
            // The holder can be unbound or awaiting layout after a removal; in that case there is
            // no row to act on.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            final AddressInfo addressInfo = addresses.get(getAdapterPosition());
            switch (v.getId()){
                case R.id.delete_address_tv:
                    deleteAddress(addressInfo,getAdapterPosition());
                    break;
                case R.id.editor_address_tv:
                    Intent intent= new Intent(activity,EditorAddressActivity.class);
                    // The address itself travels as an intent extra, so AddressInfo must be a type
                    // Intent.putExtra accepts.
                    intent.putExtra("ZhongMai",addressInfo);
                    activity.startActivity(intent);
                    break;
                case R.id.address_ll:
                    // Outside select mode a row tap does nothing.
                    if(selectMode){
                        Intent addressIntent=new Intent();
                        addressIntent.putExtra("ZhongMai",addressInfo);
                        // RESULT_OK plus the address is what the starting activity receives in
                        // onActivityResult.
                        activity.setResult(Activity.RESULT_OK, addressIntent);
                        activity.finish();
                    }
                    break;
            }
        }

    }

    private void deleteAddress(final AddressInfo addressInfo,final int position) {
        ApiRequests.deleteFranchiserAddress(addressInfo.addr_id, new JsonResponseHandler(){
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String content) {
                ToastUtils.showToast(R.string.delete_address_success);
                // Looked up again rather than using the position at tap time, since earlier
                // deletions may have shifted the list while the request was in flight.
                int index = addresses.indexOf(addressInfo);
                // If the address is already gone, nothing is removed or notified.
                if (index < 0) {
                    return;
                }
                addresses.remove(index);
                // notifyItemRemoved rather than a full refresh, so only this row animates out and
                // later rows shift up.
                notifyItemRemoved(index);
            }

            @Override
            public void onRequestFinished() {

            }

        });
    }



}
