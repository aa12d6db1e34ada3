/*
 * Lists videos for selection in a RecyclerView. Each row shows a Glide thumbnail loaded from the
 * video file's path, a short label cut from the file name, and a check icon chosen from
 * Video.isCheck(). A tap on a row's choose area only reports the row position to the listener
 * given through setOnLockListener. The adapter never changes the check state itself, so the caller
 * must update the Video and notify the adapter before the icon changes.
 */
package com.ixtarel.tpqcrn.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.entity.Video;

import java.io.File;
import java.util.List;

public class PinjieVideoAdapter extends RecyclerView.Adapter<PinjieVideoAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, not copied, so changes the caller makes show up after a notify call; it
     * must not be null, since binding and getItemCount read it directly.
     */
    private List<Video> mVideoShelfList;
    /**
     * Stays null until setOnLockListener is called; taps before then are ignored.
     */
    private OnClickListener listener;

    public PinjieVideoAdapter(Context context, List<Video> videoShelfList) {
        this.context = context;
        mVideoShelfList = videoShelfList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choosevideo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Video video = mVideoShelfList.get(position);
        String filePath = video.getFile().getAbsolutePath();
        setToImg(filePath,holder.mIV_choosevideo);
        // The label is the last "-" separated piece of the file name, e.g.
        // "/sdcard/1000-720x1280.mp4" shows "720x1280.mp4"; a name with no "-" shows whole.
        String[] split = video.getFile().getName().split("-");
        holder.mTvParam.setText(split[split.length - 1]);
        // icon_pitchon marks a checked row and icon_yuan an unchecked one; both branches set an
        // image, so a recycled view never keeps the previous row's icon.
        if (video.isCheck()) {
            holder.mIV_choose.setImageResource(R.drawable.icon_pitchon);
        } else {
            holder.mIV_choose.setImageResource(R.drawable.icon_yuan);
        }

        // The position captured here is the one at bind time; if the list changes without a
        // rebind, the listener receives that old index.
        holder.mRl_choose.setOnClickListener(v -> {
            if (listener!= null) {
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoShelfList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIV_choosevideo, mIV_choose;
        private RelativeLayout mRl_choose;
        private TextView mTvParam;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIV_choosevideo = itemView.findViewById(R.id.iv_choose_video);
            mIV_choose = itemView.findViewById(R.id.iv_choose);
            mRl_choose = itemView.findViewById(R.id.rl_item_choose);
            mTvParam = itemView.findViewById(R.id.tv_parmar);
        }
    }

    public interface OnClickListener {
        public void onClick(int position);
    }

    public void setOnLockListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a Glide load only for a non-empty path naming an existing file; otherwise the
     * ImageView is left as it is.
     */
    private void setToImg(String url, ImageView iv_ico) {
        if (TextUtils.isEmpty(url)) {
            return;

        }
        File file = new File(url);
        if(file == null){
            return;
        }
        if (file.exists()) {
            Glide.with(context)
                    .load(url)
                    .into(iv_ico);
        }
    }
}
