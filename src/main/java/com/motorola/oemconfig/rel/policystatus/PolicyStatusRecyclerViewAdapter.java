/*
 * Binds the list of policy states to rows of the status screen, one inflated card per entry. The
 * activity fills the adapter's own list through getAdapterData and then signals the change.
 * getItemCount and each bind read that same list.
 */
package com.motorola.oemconfig.rel.policystatus;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.repository.debugmode.policystate.PolicyStateModel;

import java.util.ArrayList;
import java.util.List;

public class PolicyStatusRecyclerViewAdapter extends RecyclerView.Adapter<PolicyStatusViewHolder> {

    /**
     * The list is final and never replaced, so callers must change it in place, on the main
     * thread, and then call notifyDataSetChanged.
     */
    private final List<PolicyStateModel> mData = new ArrayList<>();
    private final LayoutInflater mInflater;
    private final Context mContext;

    @Override
    public void onBindViewHolder(@NonNull PolicyStatusViewHolder holder, int position) {
        setRecyclerViewListItem(position, holder);
    }

    @NonNull
    @Override
    public PolicyStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = mInflater.inflate(R.layout.activity_policy_status_cardview, parent, false);
        return new PolicyStatusViewHolder(itemView);
    }

    public PolicyStatusRecyclerViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext= context;
    }

    public List<PolicyStateModel> getAdapterData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setRecyclerViewListItem(int position, PolicyStatusViewHolder holder) {
        holder.getPolicyBundle().setText(mData.get(position).getPolicyKey());
        // Rows are recycled, so both branches set the color and the text; leaving one unset would
        // show a previous row's state.
        if (mData.get(position).getActive()){
            holder.getPolicyStatusFlag().setBackgroundColor(Color.GREEN);
            holder.getPolicyStatus().setText(R.string.policy_status_activated);
        } else {
            holder.getPolicyStatusFlag().setBackgroundColor(Color.RED);
            holder.getPolicyStatus().setText(R.string.policy_status_deactivated);
        }
    }

}
