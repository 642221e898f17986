/*
 * Holds one status card's three views, looked up once when the row is created so binding does not
 * search the layout again.
 */
package com.motorola.oemconfig.rel.policystatus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.motorola.oemconfig.rel.R;

public class PolicyStatusViewHolder extends RecyclerView.ViewHolder {

    private FrameLayout policyStatusFlag = null;
    private TextView policyBundle = null;
    private TextView policyStatus = null;
    /**
     * These ids must exist in the card layout the adapter inflates, or findViewById returns null
     * and binding fails.
     */
    public PolicyStatusViewHolder(View item) {
        super(item);
        policyStatusFlag = item.findViewById(R.id.policy_state_flag);
        policyBundle = item.findViewById(R.id.card_policy_status_bundle);
        policyStatus = item.findViewById(R.id.card_policy_state);
    }
    public TextView getPolicyBundle(){
        return policyBundle;
    }
    public TextView getPolicyStatus(){
        return policyStatus;
    }

    public FrameLayout getPolicyStatusFlag() {
        return policyStatusFlag;
    }
}
