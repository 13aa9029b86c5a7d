/*
 * Shared view holder for collection list rows. The constructor finds the avatar, name, time and
 * source views, and setCollectionBean must be called before refreshView, which fills those views
 * from the bean. Subclasses extend refreshView for their content type and, on a long-press, pass
 * position to the adapter callback. showCopyMenu shows a one-item copy popup over a view.
 */
package com.velnevik.renlemex.cmp.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.AdapterOnItemOperate;
import com.velnevik.renlemex.bean.CollectionBean;
import com.velnevik.renlemex.cmp.mime.R;
import com.velnevik.renlemex.utils.ClipboardManagerUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DateUtil;
import com.velnevik.renlemex.view.ActionItem;
import com.velnevik.renlemex.view.QuickAction;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CollectionHolderViewBase {
	public Context mContext;
	public ImageView mUserHeadIv;
	public TextView mUserNameTv;
	public TextView mTimeTv;
	public TextView mFromTv;
	public CollectionBean mCollectionBean;
	/**
	 * Avatar display options, built once per holder in initOption.
	 */
	public DisplayImageOptions options;
	public AdapterOnItemOperate mAdapterOnItemOperate;
	/**
	 * Row index stored by setCollectionBean; subclasses pass it back through
	 * mAdapterOnItemOperate.
	 */
	public int position;

	public void setmAdapterOnItemOperate(AdapterOnItemOperate mAdapterOnItemOperate) {
        this.mAdapterOnItemOperate = mAdapterOnItemOperate;
    }
	private void initOption() {
		// The default avatar covers loading, an empty URL and a failed load, and images are cached
		// both in memory and on disk.
		options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.mine_default_man)
        .showImageForEmptyUri(R.drawable.mine_default_man)
        .showImageOnFail(R.drawable.mine_default_man)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
	}
	public CollectionHolderViewBase(Context mContext,
			View converView) {
		this.mContext = mContext;
		// Options are built in the constructor, before any refresh, so displayImage always has
		// them.
		initOption();
		mUserHeadIv = (ImageView) converView.findViewById(R.id.header_iv);
		mUserNameTv = (TextView) converView.findViewById(R.id.name_tv);
		mTimeTv = (TextView) converView.findViewById(R.id.time_tv);
		mFromTv = (TextView) converView.findViewById(R.id.content_from_tv);

	}
	public void setCollectionBean(CollectionBean collectionBean, int position) {

		mCollectionBean = collectionBean;
		this.position = position;

	}
	public void refreshView() {
		// Does nothing until a bean has been set.
		if (null != mCollectionBean) {
			// The avatar URL is derived from the originator id through config.
			String contactHeadUrl = ConfigUtil.getInst().getDownloadContactHeadUrl(mCollectionBean.originatorId);
			ImageLoader.getInstance().displayImage(contactHeadUrl, mUserHeadIv, options);
			mTimeTv.setText(DateUtil.getLongTimeToStringResult(mCollectionBean.createTime));
			mUserNameTv.setText(mCollectionBean.originatorName);
			// mFromTv is null when the row layout lacks that view; otherwise it shows the source
			// name, or is hidden when the source name is empty.
			if (mFromTv != null && !TextUtils.isEmpty(mCollectionBean.sourceName)) {
				mFromTv.setText(mCollectionBean.sourceName);
				mFromTv.setVisibility(View.VISIBLE);
			} else if (mFromTv != null) {
				mFromTv.setVisibility(View.GONE);
			}
		}
	}
	public void showCopyMenu(final View view, final String content) {

        // Tags the view and highlights its background while the popup is open; the dismiss
        // listener resets it to transparent.
        view.setTag("textOnLongClick");
        view.setBackgroundColor(mContext.getResources().getColor(R.color.dialog_btn_color_selected));
        QuickAction quickAction = new QuickAction(mContext, 0);
        quickAction.addActionItem(new ActionItem(0, "复制"));
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                // Action id 0 is the only item and copies the given text to the clipboard; any
                // other id does nothing.
                switch (actionId) {
                    case 0:
                        ClipboardManagerUtil.copy(content, mContext);
                        break;

                    default:
                        break;
                }
            }
        });
        quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        quickAction.show(view);
    }

}
