/*
 * Holds the views of one contact item in a carousel: the constructor binds the four annotated
 * fields from the item view through ButterKnife, and updateView marks the active item by showing
 * or hiding its contact frame.
 */
package bike.cobi.app.presentation.modules.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name)
    public TextView textViewName;
    @BindView(R.id.image)
    public ImageView imageViewContact;
    @BindView(R.id.contacts_fullscreen_frame)
    public View viewContactFrame;
    @BindView(R.id.contacts_fullscreen_call_button_frame)
    public View viewCallButtonFrame;

    public ContactViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void updateView(boolean active) {
        if(active) {
            viewContactFrame.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the frame's space in the layout, so the item's size does not change
            // when it stops being active.
            viewContactFrame.setVisibility(View.INVISIBLE);
        }
    }
}
