/*
 * Shows the managed video list in a RecyclerView, where AdType elements among the Video rows
 * become feed ads. getItemViewType sorts each element into a video row or one of two ad kinds, and
 * onCreateViewHolder inflates item_album or item_ad to match. onBindViewHolder either asks
 * InformationFlowHelper to fill the ad container or fills a video row with thumbnail, name, date
 * and size. The edit text's label and its click action both depend on Tool.isDatePass(), which
 * chooses between onEdit and onShow; other taps go to onShow or onDelete on the listener from
 * setListener.
 */
package com.ixtarel.tpqcrn.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.ad.entity.AdType;
import com.ixtarel.tpqcrn.ad.helper.InformationFlowHelper;
import com.ixtarel.tpqcrn.ad.util.Constants;
import com.ixtarel.tpqcrn.ad.util.Tool;
import com.ixtarel.tpqcrn.entity.Video;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoManageAdapter extends RecyclerView.Adapter {
    private final Context ctx;
    public final static int ad = 0;
    public final static int normal = 1;

    static final int TYPE_DATA = 0;
    static final int TYPE_AD_JRTT = 1;
    static final int TYPE_AD_TENCENT = 2;
    /**
     * Every element must be an AdType or a Video; any element that is not an AdType is bound by
     * casting it to Video.
     */
    private List<Object> videoList;
    private final LayoutInflater inflater;
    private final int screenWidthDp;
    private OnClickListener listener;


    public VideoManageAdapter(Context ctx, List<Object> videoList) {
        this.ctx = ctx;
        this.videoList = videoList;
        this.inflater = LayoutInflater.from(this.ctx);
        // Converted from pixels to dp once, here, and passed to showPangolinInfoFlow for JRTT
        // rows.
        int screenWidth = Tool.getScreenWidth(this.ctx);
        this.screenWidthDp = Tool.px2dip(ctx, screenWidth);
    }



    @Override
    public int getItemViewType(int position) {
        // A getType() of 1 selects the JRTT kind and any other AdType value selects the Tencent
        // kind; all remaining elements become video rows.
        Object o = videoList.get(position);
        if(o instanceof AdType) {
            AdType item = (AdType) o;
            if (item.getType() == 1) {
                return TYPE_AD_JRTT;
            }
            return TYPE_AD_TENCENT;
        }
        return TYPE_DATA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_DATA:{
                return new NormalViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_album, parent, false));
            }
            case TYPE_AD_JRTT: {
                return new AdJRTTViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_ad, parent, false));
            }
            case TYPE_AD_TENCENT: {
                return new AdTencentViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_ad, parent, false));
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The three branches each test the holder's class, so exactly one of them runs per bind.
        if (holder instanceof AdJRTTViewHolder) {
            AdJRTTViewHolder ad = (AdJRTTViewHolder) holder;
            // The if has no braces and guards only the next call, so the Pangolin feed is
            // requested only when Constants.AD_JRTT_OFF is true. ctx is cast to Activity here, so
            // the adapter must be built with an Activity context whenever JRTT rows can appear.
            if(Constants.AD_JRTT_OFF)
            InformationFlowHelper.create(ctx).showPangolinInfoFlow(ad.mLayout, (Activity) ctx, screenWidthDp, 0);
        }
        if (holder instanceof AdTencentViewHolder) {
            AdTencentViewHolder ad = (AdTencentViewHolder) holder;
            // A Tencent feed is requested through a fresh InformationFlowHelper each time this
            // holder is bound, with no flag check.
            InformationFlowHelper.create(ctx).showTencentInfoFlow(ad.mLayout);
        }

        if(holder instanceof NormalViewHolder){
            NormalViewHolder vh = (NormalViewHolder) holder;
            Video item = (Video) videoList.get(position);
            File file = item.getFile();
            Glide.with(ctx)
                    .load(file)
                    .into(vh.mIvIcon);
            vh.mTvName.setText(file.getName());
            vh.mTvDate.setText(getFileTime(file));
            vh.mTvSize.setText(Tool.getFormatSize(file.length()));

            vh.mIvIcon.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onShow(position);
                }
            });
            // The label is chosen from Tool.isDatePass() at bind time, while the click handler
            // below asks again at click time; if the answer changes in between, the label and the
            // action can differ until the row is rebound.
            if (Tool.isDatePass()) {
                vh.mTvEdit.setText("编辑");
            } else {
                vh.mTvEdit.setText("查看");
            }
            // When isDatePass() returns true a click calls onEdit, otherwise onShow; with no
            // listener set, nothing happens.
            vh.mTvEdit.setOnClickListener(view -> {
                if (listener != null) {
                    if (Tool.isDatePass()) {
                        listener.onEdit(position);
                    } else {
                        listener.onShow(position);
                    }
                }
            });
            // Delete passes the bind-time position; after removing an item the caller must notify
            // the adapter so the remaining rows rebind with their new positions.
            vh.mIvDelete.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onDelete(position);
                }
            });
        }


    }

    private class AdJRTTViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout mLayout;
        public AdJRTTViewHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.item_ad_layout);
        }
    }

    private class AdTencentViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout mLayout;
        public AdTencentViewHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.item_ad_layout);
        }
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvName;
        private TextView mTvDate;
        private TextView mTvSize;
        private LinearLayout mLayout;
        private TextView mTvEdit;
        private ImageView mIvDelete;

        public NormalViewHolder(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_data);
            mTvName = itemView.findViewById(R.id.tv_artist);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvSize = itemView.findViewById(R.id.tv_size);
            mLayout = itemView.findViewById(R.id.item_album_layout);
            mTvEdit = itemView.findViewById(R.id.tv_edit);
            mIvDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Returns the last-modified date as yyyy-MM-dd text, or null when opening the file or
     * formatting it fails. The stream is not read; opening it sends a file that can't be opened
     * into the catch, and finally closes it.
     */
    private String getFileTime(File file) {
        FileInputStream fis = null;
        String format = null;
        try {
            fis = new FileInputStream(file);
            long time = file.lastModified();
            format = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
            System.out.println("文件文件创建时间" + format);
            return format;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only reached after the try threw, so this is null, which the TextView shows as empty
        // text.
        return format;
    }


    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * onEdit is called only from the edit text, and only while Tool.isDatePass() returns true.
     */
    public interface OnClickListener {
        void onShow(int position);

        void onEdit(int position);
        void onDelete(int position);
    }

    /**
     * Handlers read this field at click time, so setting or clearing it takes effect without
     * rebinding.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
