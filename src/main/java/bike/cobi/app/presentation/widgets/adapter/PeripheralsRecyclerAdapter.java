/*
 * Shows a list of IPeripheral devices in a RecyclerView, one item_peripheral row per device with
 * its identifier as header and its name as subheader. All members share one list, mDataset: addAll
 * and clear change it, getItem and the binding callbacks read it, and each change is followed by a
 * full notifyDataSetChanged rather than per-item updates.
 */
package bike.cobi.app.presentation.widgets.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class PeripheralsRecyclerAdapter extends RecyclerView.Adapter<PeripheralsRecyclerAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header)
        TextView header;

        @BindView(R.id.subheader)
        TextView subheader;

        @BindView(R.id.details_btn)
        TextView details_btn;

        @BindView(R.id.bond_btn)
        TextView bond_btn;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    private List<IPeripheral> mDataset;

    public PeripheralsRecyclerAdapter(List<IPeripheral> data) {
        // A null argument becomes an empty list; otherwise the caller's list object is kept, so
        // later addAll and clear change that same list.
        mDataset = (data == null) ? new ArrayList<IPeripheral>() : data;
        notifyDataSetChanged();
    }

    public void addAll(List<IPeripheral> devices) {
        // An empty list changes nothing and triggers no refresh; a null list throws
        // NullPointerException at size().
        if (devices.size() > 0) {
            mDataset.addAll(devices);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    public IPeripheral getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IPeripheral device = mDataset.get(position);

        // Only header and subheader are set; details_btn and bond_btn are left untouched here.
        holder.header.setText(device.getIdentifier());
        holder.subheader.setText(device.getName());
    }

    @Override
    public PeripheralsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.item_peripheral, parent, false);
        return new ViewHolder(v);
    }
}
