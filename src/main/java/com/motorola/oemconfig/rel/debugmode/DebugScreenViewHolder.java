/*
 * Holds the six views of one log card. They are found once when the card is inflated, so each
 * later bind from the adapter reuses them without searching the layout again.
 */
package com.motorola.oemconfig.rel.debugmode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.motorola.oemconfig.rel.R;

public class DebugScreenViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each field stays null until the constructor looks it up by id in the card layout.
     */
    private FrameLayout policyStatusFlag = null;
    private TextView policyBundle = null;
    private TextView lastTimeSync = null;
    private TextView policyStatus = null;
    private TextView logMessageCurrent = null;
    private TextView logMessagePrevious = null;


    public DebugScreenViewHolder(View itemView) {
        super(itemView);

        policyStatusFlag = itemView.findViewById(R.id.policy_status_flag);
        policyBundle = itemView.findViewById(R.id.card_policy_bundle);
        lastTimeSync = itemView.findViewById(R.id.card_last_time_sync);
        policyStatus = itemView.findViewById(R.id.card_policy_status);

        logMessageCurrent = itemView.findViewById(R.id.log_message_current);
        logMessagePrevious = itemView.findViewById(R.id.log_message_previous);
    }

    public FrameLayout getPolicyStatusFlag() {
        return policyStatusFlag;
    }

    public TextView getPolicyBundle() {
        return policyBundle;
    }

    public TextView getPolicyStatus() {
        return policyStatus;
    }

    public TextView getLastTimeSync() {
        return lastTimeSync;
    }

    /**
     * The adapter fills these two views with an entry's current and previous messages.
     */
    public TextView getLogMessageCurrent() { return logMessageCurrent; }
    public TextView getLogMessagePrevious() { return logMessagePrevious; }

}
