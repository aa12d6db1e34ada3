/*
 * Shows a list mixing Video rows and AdType placeholders in a RecyclerView. getItemViewType picks
 * a row kind for each element, and onCreateViewHolder inflates item_clip for videos and item_ad
 * for either ad kind. onBindViewHolder fills in only the video rows, with a Glide thumbnail, the
 * file name, a yyyy-MM-dd modification date and a formatted size. Taps on a row's icon or edit
 * text go to onShow, and taps on its delete icon go to onDelete, on the listener given through
 * setListener.
 */
package com.ixtarel.tpqcrn.ui.adapter;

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
import com.ixtarel.tpqcrn.ad.util.Tool;
import com.ixtarel.tpqcrn.entity.Video;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoClipAdapter extends RecyclerView.Adapter {
    private final Context ctx;
    public final static int ad = 0;
    public final static int normal = 1;

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder; the three
     * values must stay distinct so the switch picks one holder type per kind.
     */
    static final int TYPE_DATA = 0;
    static final int TYPE_AD_JRTT = 1;
    static final int TYPE_AD_TENCENT = 2;
    /**
     * Every element must be an AdType or a Video, since onBindViewHolder casts each element that
     * reached a normal row to Video.
     */
    private List<Object> videoList;
    private final LayoutInflater inflater;
    private final int screenWidthDp;
    private OnClickListener listener;


    public VideoClipAdapter(Context ctx, List<Object> videoList) {
        this.ctx = ctx;
        this.videoList = videoList;
        this.inflater = LayoutInflater.from(this.ctx);
        int screenWidth = Tool.getScreenWidth(this.ctx);
        this.screenWidthDp = Tool.px2dip(ctx, screenWidth);
    }



    @Override
    public int getItemViewType(int position) {
        // An AdType with getType() == 1 maps to TYPE_AD_JRTT, and any other AdType maps to
        // TYPE_AD_TENCENT. Every other element is treated as a Video row.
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
        // viewType comes from getItemViewType, so one of these three cases matches.
        switch (viewType){
            case TYPE_DATA:{
                return new NormalViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_clip, parent, false));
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
        // Ad holders do not pass this check, so their item_ad layout stays as inflated, with
        // nothing filled in here.
        if(holder instanceof NormalViewHolder){
            NormalViewHolder vh = (NormalViewHolder) holder;
            Video item = (Video) videoList.get(position);
            File file = item.getFile();
            Glide.with(ctx)
                    .load(file)
                    .into(vh.mIvIcon);
            vh.mTvName.setText(file.getName());
            vh.mTvDate.setText(getFileTime(file));
            // file.length() is the size in bytes, which Tool.getFormatSize turns into the shown
            // text.
            vh.mTvSize.setText(Tool.getFormatSize(file.length()));

            // The icon and the edit text both lead to onShow with the position captured at bind
            // time.
            vh.mIvIcon.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onShow(position);
                }
            });
            vh.mTvEdit.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onShow(position);
                }
            });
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
     * Formats the file's last-modified time as yyyy-MM-dd in the default time zone. The
     * FileInputStream is never read, but opening it makes a file that can't be opened throw; the
     * stack trace is printed and null comes back instead of a date. A file that opens returns its
     * date from inside the try, and finally still closes the stream.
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
        // Reached only when the try threw before format was set, so this returns null.
        return format;
    }


    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Each callback receives the adapter position captured when the row was bound.
     */
    public interface OnClickListener {
        void onShow(int position);

        void onEdit(int position);
        void onDelete(int position);
    }

    /**
     * The click handlers read this field when a click happens, so a listener set after binding
     * still gets events, and setting null stops them.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
