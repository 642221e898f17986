/*
 * Backs the debug log list. mData holds the entries on screen, and mFullLog holds an unfiltered
 * copy that search works from. The activity fills both after each load. The Filter picks matching
 * entries from mFullLog on its worker thread and publishes them by replacing mData, and binding
 * colours each card by its status.
 */
package com.motorola.oemconfig.rel.debugmode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DebugScreenRecyclerViewAdapter extends RecyclerView.Adapter<DebugScreenViewHolder> implements Filterable {
    private final LayoutInflater mInflater;
    /**
     * The list bound to the screen. getAdapterData hands out this same list, so the activity's
     * reload and the CSV export act on it directly.
     */
    private final List<DebugEntryModel> mData = new ArrayList<>();
    /**
     * Unfiltered copy of the last load, read by search. It is changed and read only under its own
     * lock.
     */
    private final List<DebugEntryModel> mFullLog = new ArrayList<>();

    @NonNull
    @Override
    public DebugScreenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.debug_cardview, parent, false);
        return new DebugScreenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DebugScreenViewHolder holder, int position) {
        setRecyclerViewListItem(position, holder);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public DebugScreenRecyclerViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public List<DebugEntryModel> getAdapterData() {
        return mData;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateList(List<DebugEntryModel> updatedList) {
        mData.clear();
        mData.addAll(updatedList);
        notifyDataSetChanged();
    }

    public void saveFullLog(List<DebugEntryModel> fullList) {
        // Locked because a search reads the list on the filter's thread.
        synchronized (mFullLog) {
            if (!mFullLog.isEmpty()) {
                mFullLog.clear();
            }
            mFullLog.addAll(fullList);
        }
    }

    private final Filter mFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList<DebugEntryModel> filteredList = new ArrayList<>();

            synchronized (mFullLog) {
                // A null or empty query returns every entry. A query of only spaces is not empty,
                // but it trims to "", which every string contains, so it also returns all entries.
                if (constraint == null || constraint.length() == 0) {
                    // Show all
                    filteredList.addAll(mFullLog);
                } else {
                    // Filter accepted values
                    String filterPattern = constraint.toString().toLowerCase(Locale.ROOT).trim();

                    // Matching is a case-insensitive substring test on the message or the title.
                    // For example, the query " Wifi " becomes "wifi" and matches the title "WiFi
                    // Policy - Set".
                    for (DebugEntryModel currentItem : mFullLog) {
                        if (currentItem.getCurrentMessage().toLowerCase(Locale.ROOT).trim().contains(filterPattern) ||
                                currentItem.getEntryTitle().toLowerCase(Locale.ROOT).trim().contains(filterPattern)) {
                            filteredList.add(currentItem);
                        }
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. performFiltering always stores an ArrayList of entries in
            // values, which is what this cast expects.
            updateList((ArrayList<DebugEntryModel>) results.values);
    }
    };

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Fills one card from the entry at position in mData, the filtered list, not the full log.
     */
    public void setRecyclerViewListItem(int position, DebugScreenViewHolder holder) {

        holder.getPolicyBundle().setText(mData.get(position).getEntryTitle());

        holder.getLastTimeSync().setText(mData.get(position).getTimestamp());

        holder.getLogMessageCurrent().setText(mData.get(position).getCurrentMessage());
        holder.getLogMessagePrevious().setText(mData.get(position).getPreviousMessage());

        // Status is a nullable Boolean: null marks an information entry (blue), true a success
        // (green) and false a failure (red). The null test must come first, because unboxing a
        // null status in the next test would throw.
        if (mData.get(position).getStatus() == null) {
            holder.getPolicyStatusFlag().setBackgroundColor(Color.BLUE);
            holder.getPolicyStatus().setText(R.string.debugMode_info);
        } else if (mData.get(position).getStatus()) {
            holder.getPolicyStatusFlag().setBackgroundColor(Color.GREEN);
            holder.getPolicyStatus().setText(R.string.debugMode_success);
        } else {
            holder.getPolicyStatusFlag().setBackgroundColor(Color.RED);
            holder.getPolicyStatus().setText(R.string.debugMode_fail);
        }
    }
}
