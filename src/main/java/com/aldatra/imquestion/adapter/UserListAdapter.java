/*
 * Lists a person's question entries, each with title, star rating, comment count, price, monthly
 * sales, description, formatted creation time and a horizontal strip of thumbnails. setData must
 * run before rows are drawn, because getView uses the stored Activity to read screen density for
 * the thumbnail strip. getView reuses rows through a ViewHolder kept in the view's tag. It builds
 * a fresh UploadImageAdapter for each row that has pictures.
 */
package com.aldatra.imquestion.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.model.PersonDetailListModel;
import com.aldatra.imquestion.model.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题展示Adapter
 */
public class UserListAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call, so it holds only the holder of the row bound last.
     */
    private ViewHolder holder;
    private Activity activity;
    /**
     * 商品展示所需变量
     */
    private List<PersonDetailListModel.DataEntity> info = new ArrayList<>();

    /**
     * Keeps a reference to the given list, not a copy, so clearItems later empties the caller's
     * list too. Nothing redraws until the caller notifies the adapter of the change.
     */
    public void setData(List<PersonDetailListModel.DataEntity> info , Activity activity) {
        this.activity = activity;
        this.info = info;
    }
    public void clearItems() {
        info.clear();
    }

    public int getCount() {
        return info == null ? 0 : info.size();
    }

    public Object getItem(int position) {
        return info.get(position);
    }

    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_unknown) //设置图片在下载期间显示的图片
            .showImageForEmptyUri(R.drawable.ic_unknown)//设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.ic_unknown)  //设置图片加载/解码过程中错误时候显示的图片
            .resetViewBeforeLoading(false)  //设置图片在下载前是否重置，复位
            .delayBeforeLoading(1000)  //下载前的延迟时间
            .cacheInMemory(false) //设置下载的图片是否缓存在内存中
            .cacheOnDisk(false) //设置下载的图片是否缓存在SD卡中
            .considerExifParams(false) //是否考虑JPEG图像EXIF参数（旋转，翻转）
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)//设置图片以如何的编码方式显示
            .bitmapConfig(Bitmap.Config.ARGB_8888) //设置图片的解码类型
            .build();//构建完成

    public long getItemId(int position) {
        return position;
    }

    /**
     * 问题列表
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PersonDetailListModel.DataEntity item = info.get(position);
        if (item != null) {
            holder.tvItemTitle.setText(item.getKey_word());
            holder.rbStart.setRating(item.getStar());
            // Counts above 100 are capped in the label. For example, 150 gives "(100+)", while
            // exactly 100 gives "(100)".
            holder.tvStarNum.setText(item.getCommentNum() > 100 ? "(100+)" : "(" + item.getCommentNum() + ")");
            holder.tvPrice.setText("¥" + item.getPrice());
            // Sales label. For example, an order count of 7 gives "月销7笔".
            holder.tvSaleCount.setText("月销" + item.getOrderNum() + "笔");
            holder.tvContent.setText(item.getDesc());

            //时间
            String time = item.getCreate_time();
            // A null create_time hides tvTime with GONE, so the view takes no space. Otherwise
            // RelativeDateFormat.formatTime formats the string for display.
            if (time != null) {
                String formatTime = RelativeDateFormat.formatTime(time);
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(formatTime);
            } else {
                holder.tvTime.setVisibility(View.GONE);
            }
            //展示图片
            String img_url = item.getPics();

            if (img_url != null) {
                //没有图片
                if (img_url.contains("null")){
                    holder.hs_gallery.setVisibility(View.GONE);
                } else {
                    holder.hs_gallery.setVisibility(View.VISIBLE);
                    //图片数组
                    String[] img_urls = img_url.split(",");
                    //根据所处手机的分辨率，设置gridview的宽度
                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    float density = dm.density;

                    // Allows 110 dp of width per image. For example, 3 images at density 2.0 give
                    // 110 × 3 × 2 = 660 px, which lets the HorizontalScrollView scroll across the
                    // whole strip.
                    int thumbnailSize = (int) (110 * img_urls.length * density);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            thumbnailSize, LinearLayout.LayoutParams.FILL_PARENT);
                    holder.gridView.setLayoutParams(params);
                    // The column count equals the image count, so all thumbnails sit in one row.
                    // NO_STRETCH keeps each column at 100 dp. The 10 passed to
                    // setHorizontalSpacing is in pixels and is not scaled by density.
                    holder.gridView.setColumnWidth((int) (100 * density));
                    holder.gridView.setHorizontalSpacing(10);
                    holder.gridView.setStretchMode(GridView.NO_STRETCH);
                    holder.gridView.setNumColumns(img_urls.length);

                    // A new adapter on each bind makes the grid show this row's URLs, even on a
                    // recycled view.
                    UploadImageAdapter adapter = new UploadImageAdapter(activity, img_urls);
                    holder.gridView.setAdapter(adapter);
                }
            } else {
                holder.hs_gallery.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.tv_item_title)
        TextView tvItemTitle;
        @Bind(R.id.rb_start)
        RatingBar rbStart;
        @Bind(R.id.tv_star_num)
        TextView tvStarNum;
        @Bind(R.id.tv_sale_count)
        TextView tvSaleCount;
        @Bind(R.id.v_split_line)
        View vSplitLine;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.rl_price)
        RelativeLayout rlPrice;
        @Bind(R.id.hs_gallery)
        HorizontalScrollView hs_gallery;
        @Bind(R.id.images_grid)
        GridView gridView;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }


}
