/*
 * Backs a photo-picking grid in which each cell shows an image from the given path list,
 * optionally preceded by a camera tile, and tapping a cell toggles its path in selectedList.
 * getView rebuilds each recycled cell from selectedList and attaches a fresh ViewClick that
 * carries the cell's holder, position and path. ViewClick either starts the camera through the
 * hosting PhotoSelectActivity or runs single or multiple selection depending on whether maxCount
 * is 1. It enforces maxCount and reports the new count to the optional PhotoSelectedListener, and
 * callers read the selection live through getSelectedList.
 */
package com.health.fatfighter.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.SDCardImageLoader;
import com.health.fatfighter.utils.ToastUtils;

import java.util.ArrayList;

public class PhotoSelectAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> imagePathList = null;
    private SDCardImageLoader loader;
    /**
     * Paths the user has ticked, in tap order; getView reads it to restore checkbox state on
     * recycled cells.
     */
    private ArrayList<String> selectedList = null;
    private int maxCount;//最大相册选择数
    private String mode;//操作模式（决定不同的文案）：add 或 replace
    /**
     * Supplies the over-limit toast texts, so it must be non-null once a click hits the count
     * limit.
     */
    private MessageConfig messageConfig;
    public ArrayList<ViewHolder> selectedView = new ArrayList<ViewHolder>();
    private boolean canCamera;//是否可拍照
    /**
     * Checkbox of the cell last ticked in single-choice mode, kept so singleChoose can untick it
     * when another cell is picked.
     */
    private CheckBox checkedBox;
    private PhotoSelectedListener photoSelectedListener;

    /**
     * Called after each change to the selection with the new number of selected paths.
     */
    public interface PhotoSelectedListener {
        void onPhotoSelected(int count);
    }


    /**
     * count becomes maxCount; with canCamera true the grid gains one leading camera tile.
     */
    public PhotoSelectAdapter(Context context, ArrayList<String> imagePathList, int count, String mode, MessageConfig messageConfig, boolean canCamera) {
        this.context = context;
        this.imagePathList = imagePathList;
        this.maxCount = count;
        this.mode = mode;
        this.messageConfig = messageConfig;
        this.canCamera = canCamera;
        loader = SDCardImageLoader.getInstance();

        selectedList = new ArrayList<String>();
    }

    @Override
    public int getCount() {
        // Example: 10 paths give 10 cells without the camera and 11 with it; a null list gives 0
        // cells, or just the camera tile.
        if (canCamera == false) {//不可拍照
            return imagePathList == null ? 0 : imagePathList.size();
        } else {
            return imagePathList == null ? 1 : imagePathList.size() + 1;
        }

    }

    /**
     * 重写getItem 以便在OnClick中知道拍照还是图片
     */
    @Override
    public String getItem(int position) {
        // A null list yields null for every position, including the camera slot.
        if (imagePathList == null) {
            return null;
        }
        if (canCamera == false) {
            return imagePathList.get(position);
        } else {
            // Position 0 is the camera tile, reported as the marker "-1"; later positions shift
            // back by one, so position 1 maps to path index 0.
            if (position == 0) {
                return "-1";
            } else {
                return imagePathList.get(position - 1);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_wall_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.photo_wall_item_photo);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.photo_wall_item_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The checkbox only mirrors state; taps are handled by the whole cell's listener instead.
        holder.checkBox.setClickable(false);
        // filePath is also handed to the click listener set below, which is replaced on every bind
        // so a recycled cell acts on its current row.
        String filePath = getItem(position);
        // Recycled cells keep the previous row's check state, so it is reset from selectedList on
        // every bind.
        if (selectedList.contains(filePath)) {
            holder.checkBox.setChecked(true);
            checkedBox = holder.checkBox;
            selectedView.add(holder);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.imageView.setTag(filePath);// 给imageView设置路径Tag,这是异步加载图片的小技巧
        // The camera tile gets a fixed icon and no checkbox.
        if ("-1".equals(filePath)) {
            holder.imageView.setImageResource(R.drawable.icon_take_picture);//"-1"是第一张图标，代表拍照
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            loader.loadImage(4, filePath, holder.imageView);
        }
        //点击photo时的行为
        convertView.setOnClickListener(new ViewClick(holder, position, filePath));
        return convertView;
    }


    static class ViewHolder {
        ImageView imageView;
        CheckBox checkBox;
    }

    /**
     * 添加photo时的view的监听器
     */
    class ViewClick implements View.OnClickListener {

        private ViewHolder mHolder;
        private int mPosition;
        private String mImgPath;

        public ViewClick(ViewHolder holder, int position, String imgPath) {
            mHolder = holder;
            mPosition = position;
            mImgPath = imgPath;
        }

        @Override
        public void onClick(View v) {
            // Position 0 is special only when canCamera is true; otherwise it is an ordinary photo
            // and gets the same selection handling as any other cell.
            if (mPosition == 0 )  {
                if (canCamera == true) {//启动相机--增加图片操作
                    // The camera is blocked once the selection is full, always with the "add"
                    // message whatever the mode; the context must be a PhotoSelectActivity or the
                    // cast fails.
                    if (selectedList!=null && selectedList.size() >= maxCount) {//多选和单选都用的这个
                        ToastUtils.getInstance().toastShort(messageConfig.getOutOfCountMsgForAdd());
                    } else {
                        ((PhotoSelectActivity) context).sendStarCamera();
                    }
                }else {//不可以启动相机
                    if (maxCount == 1){//单选
                        singleChoose();
                    }else {//多选
                        mutliChoose();
                    }
                }

            } else {//照片列表的点击
                if (maxCount == 1){//单选
                    singleChoose();
                }else {//多选
                    mutliChoose();
                }
            }
        }

        /**
         * 单选
         */
        public void singleChoose(){
            // Single choice keeps at most one path: the list is emptied first, then either stays
            // empty (untick) or receives this path.
            selectedList.clear();
            if (mHolder.checkBox.isChecked()) {
                mHolder.checkBox.setChecked(false);
                checkedBox=null;
                selectedList.clear();
                if (photoSelectedListener != null) {
                    photoSelectedListener.onPhotoSelected(selectedList.size());
                }
            } else {
                mHolder.checkBox.setChecked(true);
                // Unticks the previously ticked cell elsewhere in the grid; comparing against this
                // holder's box skips the case where it is the same cell.
                if (checkedBox!=null && checkedBox != mHolder.checkBox){
                    checkedBox.setChecked(false);
                }
                checkedBox = mHolder.checkBox;
                selectedList.add(mImgPath);
                if (photoSelectedListener != null) {
                    photoSelectedListener.onPhotoSelected(selectedList.size());
                }
            }
        }

        /**
         * 多选
         */
        public void mutliChoose(){
            if (mHolder.checkBox.isChecked()) {
                mHolder.checkBox.setChecked(false);
                // Removes by value, so the first matching path is dropped.
                selectedList.remove(mImgPath);
                if (photoSelectedListener != null) {
                    photoSelectedListener.onPhotoSelected(selectedList.size());
                }
            } else {

                // Example: with maxCount 3 and three paths already selected, ticking a fourth only
                // shows a toast; the text follows mode, and a mode other than "add" or "replace"
                // shows an empty message.
                if (selectedList.size() >= maxCount) {
                    String msg = "";
                    if ("add".equals(mode)) {
                        msg = messageConfig.getOutOfCountMsgForAdd();
                    } else if ("replace".equals(mode)) {
                        msg = messageConfig.getOutOfCountMsgForReplace();
                    }
                    ToastUtils.getInstance().toastShort(msg);
                } else {
                    selectedList.add(mImgPath);
                    if (photoSelectedListener != null) {
                        photoSelectedListener.onPhotoSelected(selectedList.size());
                    }
                    mHolder.checkBox.setChecked(true);
                }
            }
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by callers change which cells
     * are shown as ticked.
     */
    public ArrayList<String> getSelectedList() {
        return selectedList;
    }

    public void setPhotoSelectedListener(PhotoSelectedListener photoSelectedListener) {
        this.photoSelectedListener = photoSelectedListener;
    }
}
