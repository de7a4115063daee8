/*
 * A header view inflated from view_message_header that shows an unread-message badge. ButterKnife
 * fills the two fields from the inflated layout through the generated binding class.
 * setUnReadyCount hides the badge for zero or negative counts and caps the number shown.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlero.tongke.R;

import io.rong.imkit.widget.AsyncImageView;

public class MessageEntranceView extends FrameLayout {
    
    @BindView(R.id.tv_unready_count)
    TextView tv_unready_count;
    @BindView(R.id.rc_left)
    AsyncImageView rc_left;

    public MessageEntranceView(Context context) {
        super(context);
        // Inflation must come before binding, because the bound views are looked up in the
        // inflated tree.
        LayoutInflater.from(getContext()).inflate(R.layout.view_message_header, this);
        ButterKnife.bind(this);
    }
    
    public void setUnReadyCount(int count) {
        if(count > 0) {
            tv_unready_count.setVisibility(VISIBLE);
            // Counts from 1 to 98 are shown as they are; 99 and above show 99+.
            if(count < 99) {
                tv_unready_count.setText(String.valueOf(count));
                tv_unready_count.setText(String.valueOf(count));
            }
            else tv_unready_count.setText("99+");
        }
        else tv_unready_count.setVisibility(GONE);
    }

}
