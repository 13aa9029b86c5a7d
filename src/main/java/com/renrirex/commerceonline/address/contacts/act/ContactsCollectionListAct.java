/*
 * Shows the signed-in user's collected contacts in a list and lets the user attach a picture to
 * any row. setViewsShow loads the rows through dataMgr, which initViewDataMgr must have set first.
 * Tapping a row's avatar stores its position in clickHeadImageViewPosition and opens a
 * camera-or-gallery dialog. onActivityResult later reads that position to save the chosen image
 * path for the same contact, update the row and redraw the list.
 */
package com.renrirex.commerceonline.address.contacts.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsCollectionDataMgr;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 
 * 通讯录
 * 
 */
public class ContactsCollectionListAct extends BaseNaviBarActivity {

	private ListView lv_collection;
	private List<Contacts> dataList;
	private ContactsCollectionDataMgr dataMgr;
	CollectionAdapter adapter;
	private String userId;
	
	/**
	 * The dialog picks its branch by comparing these labels as text, so renaming an entry here
	 * changes which branch runs.
	 */
	String[] itemSelect = { "拍照", "从相册选择", "取消" };
	/**
	 * Written by the avatar click listener and read in onActivityResult to find the contact the
	 * returned picture belongs to; it starts at 0.
	 */
	private int clickHeadImageViewPosition = 0;

	@Override
	public boolean onlyLeftNaviButton() {

		return true;
	}

	@Override
	public boolean onlyTitle() {

		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {

		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ContactsCollectionListAct.this.finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
	}

	@Override
	public String getWinTitle() {
		return "我的收藏";
	}

	@SuppressWarnings("static-access")
	@Override
	protected void saveLog() {
		dbHelper.insertOperation("通讯录", "查看我的收藏", "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "通讯录_我的收藏");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "通讯录_我的收藏");
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		lv_collection = (ListView) findViewById(R.id.lv_collection);
	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void setViewsShow() {
		// Kept in a field because onActivityResult passes it to saveImgPath as well.
		userId = Utils.getUserId(context);
		dataList = dataMgr.getContactsCollectionList(userId);
		adapter = new CollectionAdapter(context, dataList);
		lv_collection.setAdapter(adapter);
		lv_collection.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// When the row holds the current user's own work number, ContactsHomeActivity
				// opens with no extras; any other row opens the detail screen with that work
				// number.
				if (Utils.getUserId(ExitApplication.context).equals(dataList.get(position).getWorknumber())) {
					Intent intent = new Intent(ContactsCollectionListAct.this, ContactsHomeActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(ContactsCollectionListAct.this, ContactsDetailAct.class);
					intent.putExtra("workNumber", dataList.get(position).getWorknumber());
					startActivity(intent);
				}
			}

		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.contacts_collection;
	}

	@Override
	protected void initViewDataMgr() {
		dataMgr = ContactsCollectionDataMgr.getInstance();
	}

	@Override
	protected boolean setWindowOrientation() {

		return false;
	}

	public class CollectionAdapter extends BaseListAdapter {

		public CollectionAdapter(Activity context, List<?> list) {
			super(context, list);
		}

		@Override
		public View getView(final int position, View contentView,
				final ViewGroup parent) {
			// Rows are read from the dataList inherited from BaseListAdapter, which hides the
			// activity's field of that name. Here both are the same object, so edits to dataList
			// show after notifyDataSetChanged.
			final Contacts contacts = (Contacts) dataList.get(position);
			// Rows reuse their holder through the view tag, so recycled views skip the
			// findViewById calls.
			ViewHolder viewHolder;
			if (contentView == null) {
				viewHolder = new ViewHolder();
				contentView = LayoutInflater.from(context).inflate(
						R.layout.contacts_collection_item, null);
				viewHolder.tv_name = (TextView) contentView
						.findViewById(R.id.tv_name);
				viewHolder.tv_company = (TextView) contentView
						.findViewById(R.id.tv_company);
				viewHolder.iv_icon = (ImageView) contentView.findViewById(R.id.iv_icon);
				viewHolder.tvLetter = (TextView) contentView.findViewById(R.id.catalog);

				contentView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) contentView.getTag();
			}
			viewHolder.tv_name.setText(contacts.getName());
			viewHolder.tv_company.setText(contacts.getCompany());
			
			String path = contacts.getPath();
			Bitmap bitmap = null;
			if (path != null && !path.equals("")) {
				File f = new File(path);
				try {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// This first pass reads only the image size and loads no pixels.
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path, opts);
					int srcWidth = opts.outWidth;
					int srcHeight = opts.outHeight;
					// 根据此位图文件的大小计算缩放比例
					int desWidth = 0;
					int desHeight = 0;
					// The division is done in whole numbers before the result becomes a double.
					// For a 1,200,000-byte file: 1200000/1024 = 1171, then 1171/500 = 2, so ratio
					// is 2.0. Any file under 512,000 bytes gives 0.
					double ratio = f.length() / 1024 / 500;
					System.out.println("缩放的比例:" + ratio);
					if (srcWidth > 2048) {
						desWidth = (int) (srcWidth / ratio);
						desHeight = (int) (srcHeight / ratio);
					} else {
						desWidth = srcWidth;
						desHeight = srcHeight;
					}
					BitmapFactory.Options newOpts = new BitmapFactory.Options();
					// The sample size is one more than the ratio, so the 1,200,000-byte example
					// decodes with sample size 3, and a file under 512,000 bytes decodes at full
					// size (sample size 1).
					newOpts.inSampleSize = (int) (ratio + 1);
					newOpts.inJustDecodeBounds = false;
					newOpts.outWidth = desWidth;
					newOpts.outHeight = desHeight;
					bitmap = BitmapFactory.decodeFile(path, newOpts);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Falls back to the bundled head photo when the path is empty, the decode returned
			// null or an exception was caught.
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.contacts_headphoto);
			}
			viewHolder.iv_icon.setImageBitmap(bitmap);
			viewHolder.iv_icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The row index is saved here because the result of the picker comes back
					// later, in onActivityResult.
					clickHeadImageViewPosition = position;
					showSelectDialog();
				}
			});
			
			return contentView;

		}
	}
	
	private void showSelectDialog() {
		new AlertDialog.Builder(this).setTitle("请选择")
				.setItems(itemSelect, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Both choices use request code 1. onActivityResult does not check the
						// code; it tells the two sources apart by whether the result carries a
						// Uri.
						if (itemSelect[which].equals("拍照")) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							startActivityForResult(intent, 1);
						} else if (itemSelect[which].equals("从相册选择")) {
							Intent intent = new Intent();
							intent.setType("image/*");
							intent.setAction(Intent.ACTION_GET_CONTENT);
							startActivityForResult(intent, 1);

						} else {
							dialog.cancel();
						}
					}
				}).create().show();
	}

	/**
	 * tvLetter is looked up and cached but getView never sets it.
	 */
	static final class ViewHolder {
		ImageView iv_icon;
		TextView tv_name;
		TextView tv_company;
		TextView tvLetter;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so any result that carries an Intent is handled, and a result
		// with null data is ignored.
		if (data != null) {

			Uri uri = data.getData();
			String imgPath;
			if (uri == null) {
				// 在某些机型上，是不会有Uri对象的，要特殊处理
				Bitmap tmebitMap = (Bitmap) data.getExtras().get("data");
				imgPath = storeImageToFile(tmebitMap);

			} else {
				// 通过查找此图片的id，来再反查出此图片存放真正绝对路径
				Cursor cursor = getContentResolver().query(uri, null, null,
						null, null);
				// Only the first row of the query result is read.
				cursor.moveToFirst();
				// The DATA column of the first returned row is taken as the image's file path.
				imgPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				cursor.getString(2);
				cursor.getString(3);
			}
			// The path is saved for the tapped contact under the current user, then set on the
			// in-memory row. notifyDataSetChanged makes getView decode the new file; a null path
			// there shows the default photo.
			boolean result = dataMgr.saveImgPath(dataList.get(clickHeadImageViewPosition).getWorknumber(), imgPath, userId);
			Log.v("保存图片", result + "");
			dataList.get(clickHeadImageViewPosition).setPath(imgPath);
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 将Bitmap对象存储到文件中
	 * 
	 * @param bitmap
	 * @return 文件名字符串
	 */
	private String storeImageToFile(Bitmap bitmap) {
		// Returns null when the bitmap is null or the file cannot be opened or written.
		if (bitmap != null) {

			File DatalDir = Environment.getExternalStorageDirectory(); // 获取SDcard目录
			// 获取DCIM目录
			File myDir = new File(DatalDir, "/DCIM/Camera");
			myDir.mkdirs(); // 创建
			String mDirectoryname = DatalDir.toString() + "/DCIM/Camera";
			// 将图片按照当前时间重命名
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss",
					Locale.SIMPLIFIED_CHINESE);
			File tempfile = new File(mDirectoryname, sdf.format(new Date())
					+ ".jpg");
			ByteArrayOutputStream steam = new ByteArrayOutputStream();
			// The bytes are PNG-encoded even though the file name ends in .jpg.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, steam);
			byte[] buffer = steam.toByteArray();

			RandomAccessFile accessFile = null;

			try {
				accessFile = new RandomAccessFile(tempfile, "rw");
				accessFile.write(buffer);
			} catch (Exception e) {
				// Returning here leaves the byte stream and any opened file unclosed.
				return null;
			}

			try {
				steam.close();
				accessFile.close();
			} catch (IOException e) {
			}

			// Returns the absolute path of the file that was written, which onActivityResult then
			// stores for the contact.
			return tempfile.getPath();
		}
		return null;

	}
	
	
}
