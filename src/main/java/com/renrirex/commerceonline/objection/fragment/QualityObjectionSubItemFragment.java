/*
 * Shows the sub-items of one quality objection and saves which packs are chosen for them. After
 * the host activity is created, getData asks a web service on a worker thread for the sub-items of
 * segNo and dissentId. onSuccess then stores the result in dataList on the UI thread and shows the
 * first entry, adding a tab strip when there is more than one. Tab changes, the pack picker result
 * and the photo grid all act on the sub-item shown at the time. saveSubItemPackInfo sums the
 * selected pack weights across every sub-item, posts the selected pack ids, and on success hands
 * the total to the parent activity.
 */
package com.renrirex.commerceonline.objection.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.QualityObjection.MaxListView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionDetailsActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionPackPickerActivity;
import com.renrirex.commerceonline.objection.adapter.QualityObjectionPackListAdapter;
import com.renrirex.commerceonline.objection.adapter.QualityObjectionPhotoItemAdapter;
import com.renrirex.commerceonline.objection.bean.FileInfo;
import com.renrirex.commerceonline.objection.bean.PackInfo;
import com.renrirex.commerceonline.objection.bean.QualityObjectionChildItem;
import com.renrirex.commerceonline.objection.view.TextSlidingTabStrip;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.BLDZImagePagerActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.velnevik.renlemex.cmp.message.view.MyGridView;
import com.velnevik.renlemex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must be a QualityObjectionDetailsActivity, because initData casts
 * getActivity() to that type.
 */
public class QualityObjectionSubItemFragment extends Fragment {
	// the fragment initialization parameters
	private static final String ARG_PARAM_STATUS = "status";
	/**
	 * The userLevel argument has no constant, so the literal "userLevel" in newInstance and
	 * onCreate must stay the same.
	 */
	private static final String ARG_PARAM_SEGNO = "segNo";
	private static final String ARG_PARAM_DISSENTID = "dissentId";

	/**
	 * status is passed to the pack adapter and also chooses the UI: "25" or "13" can show the
	 * more-pack link, and only "25" shows the description arrow.
	 */
	private String status;
	private String segNo;
	private String dissentId;

	private TextSlidingTabStrip subIdTabs;
	private TextView application_no;
	private TextView item_status;
	private TextView steel_resources;
	private TextView shopsign;
	private TextView spec;
	private TextView tv_more_pack;
	private TextView objection_to_weight;
	private TextView objection_to_number;
	private TextView model_if_objection_type;
	private MaxListView packListView;
	private MyGridView photoGridView;

	private LinearLayout layout_describe;
	private ImageView describe_arrow;

	private View tabMargin;
	private LoadingDialog proDialog;


	/**
	 * Set in initData and used only to report the saved weight total.
	 */
	private QualityObjectionDetailsActivity parent;
	private String userLevel;
	private QualityObjectionPackListAdapter packAdapter;
	private QualityObjectionPhotoItemAdapter photoAdapter;
	/**
	 * Stays false until the first onSuccess, and getData creates the loading dialog only while it
	 * is false.
	 */
	private boolean isDataInitiated;
	/**
	 * Reset and summed on the calling thread in saveSubItemPackInfo, then read on the UI thread
	 * after a successful save.
	 */
	private float selectWeightAmount = 0;
	/**
	 * Remains null until onSuccess shows a sub-item, and the pack picker and the save request both
	 * read from it.
	 */
	private QualityObjectionChildItem selectedChildItemData;
	/**
	 * onSuccess replaces this list as a whole, and its positions match the tab positions that
	 * initTabs builds.
	 */
	private List<QualityObjectionChildItem> dataList = new ArrayList<QualityObjectionChildItem>();

	private static String URL = ConstantData.YWSP_URL;
	private static String NAMESPACE = ConstantData.YWSP_NAMESPACE;

	public QualityObjectionSubItemFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 * @param status
	 * @param segNo
	 * @param dissentId
	 * @param userLevel
	 *
	 * @return A new instance of fragment QualityObjectionSubItemFragment.
	 */
	public static QualityObjectionSubItemFragment newInstance(String status, String segNo, String dissentId, String userLevel) {
		QualityObjectionSubItemFragment fragment = new QualityObjectionSubItemFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM_STATUS, status);
		args.putString(ARG_PARAM_SEGNO, segNo);
		args.putString(ARG_PARAM_DISSENTID, dissentId);
		args.putString("userLevel", userLevel);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			status = getArguments().getString(ARG_PARAM_STATUS);
			segNo = getArguments().getString(ARG_PARAM_SEGNO);
			dissentId = getArguments().getString(ARG_PARAM_DISSENTID);
			// The default "2" is used when the key is missing or holds null.
			userLevel = getArguments().getString("userLevel", "2");
		}
		isDataInitiated = false;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_quality_objection_zixiang, container, false);
		initView(view);
		// This runs after initView because the listeners are set on views that initView finds.
		initListener();
		return view;
	}

	private void initListener() {
		tv_more_pack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A missing sub-contract id is sent as an empty string. REQUEST_CODE_PACK_PICKER must
				// match the check in onActivityResult.
				String xsContractSunId = selectedChildItemData.getXsContract_subid();
				if (xsContractSunId == null)
					xsContractSunId = "";
				Intent intent = new Intent(getActivity(), QualityObjectionPackPickerActivity.class);
				intent.putExtra("ContractSubId", xsContractSunId);
				startActivityForResult(intent, QualityObjectionPackPickerActivity.REQUEST_CODE_PACK_PICKER);
			}
		});

		photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
				// The pager gets every photo URL together with the tapped position, so it opens at
				// that image.
				imageBrower(parent.getContext(), position, photoAdapter.getPhotoUrls());
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Data is loaded here and not in onCreate because initData needs the attached activity to
		// cast it.
		initData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results from other request codes, cancelled picks and results without data are ignored.
		if (requestCode == QualityObjectionPackPickerActivity.REQUEST_CODE_PACK_PICKER && resultCode == Activity.RESULT_OK && data != null) {
			ArrayList<PackInfo> selectPacks =
					data.getParcelableArrayListExtra("packList");

			// The chosen packs are added to the pack list of the sub-item that is on screen.
			packAdapter.addDataList(selectPacks);
		}
	}

	private void initData() {
		parent = (QualityObjectionDetailsActivity) getActivity();
		getData();
	}

	private void initView(View view) {
		subIdTabs = (TextSlidingTabStrip) view.findViewById(R.id.tabs_subId);
		tabMargin = view.findViewById(R.id.tab_margin);
		application_no = (TextView) view.findViewById(R.id.application_no);
		item_status = (TextView) view.findViewById(R.id.item_status);
		steel_resources = (TextView) view.findViewById(R.id.steel_resources);
		shopsign = (TextView) view.findViewById(R.id.shopsign);
		spec = (TextView) view.findViewById(R.id.spec);
		tv_more_pack = (TextView) view.findViewById(R.id.tv_more_pack);
		objection_to_weight = (TextView) view.findViewById(R.id.objection_to_weight);
		objection_to_number = (TextView) view.findViewById(R.id.objection_to_number);
		model_if_objection_type = (TextView) view.findViewById(R.id.model_if_objection_type);
		packListView = (MaxListView) view.findViewById(R.id.listView_pack);
		layout_describe = (LinearLayout) view.findViewById(R.id.layout_describe);
		describe_arrow = (ImageView) view.findViewById(R.id.describe_arrow);
		photoGridView = (MyGridView) view.findViewById(R.id.photo_grid);

		subIdTabs.setData(new ArrayList<String>());
		subIdTabs.setTabChangeListener(new TextSlidingTabStrip.TabChangeListener() {
			@Override
			public void onTabChanged(String selectDate) {
				// The lookup depends on initTabs having built the tabs from dataList in the same
				// order, so position i is dataList.get(i).
				int index = subIdTabs.getSelectedPosition();
				showSelectSubItem(dataList.get(index));
			}
		});

		// The pack adapter starts empty and is filled by showSelectSubItem.
		packAdapter = new QualityObjectionPackListAdapter(status, new ArrayList<PackInfo>());
		packListView.setAdapter(packAdapter);

		// The adapter is given the screen width in pixels.
		photoAdapter = new QualityObjectionPhotoItemAdapter(new ArrayList<FileInfo>(), DisplayUtil.getWidthPixel(getActivity()));
		photoGridView.setAdapter(photoAdapter);
	}

	private void showSelectSubItem(QualityObjectionChildItem selectItem) {
		// Kept for the more-pack click and for the xsContract_subid in the save request.
		selectedChildItemData = selectItem;

		application_no.setText(selectedChildItemData.getDissent_subid_bsdtemp());
		item_status.setText(selectedChildItemData.getDissent_substatus_desc());
		steel_resources.setText(selectedChildItemData.getFactory_product_id());
		shopsign.setText(selectedChildItemData.getShopsign());
		spec.setText(selectedChildItemData.getZy_spec());
		objection_to_weight.setText(selectedChildItemData.getDissent_weight());
		objection_to_number.setText(selectedChildItemData.getDissent_qty());


		packAdapter.replaceDataList(selectedChildItemData.getPackList());

		application_no.setFocusable(true);
		application_no.setFocusableInTouchMode(true);
		application_no.requestFocus();

		// showPhotos reads the first picture, so it runs only when the list is non-empty.
		// Otherwise the photos and description of the previous sub-item are cleared.
		if (selectedChildItemData.getPictureList().size() > 0) {
			showPhotos();
		} else {
			model_if_objection_type.setText("");
			photoAdapter.replaceDataList(selectedChildItemData.getPictureList());
			layout_describe.setVisibility(View.GONE);
		}

	}

	private void showPhotos() {
		// The label shows the model-judged type of the first picture only, even when there are
		// several.
		model_if_objection_type.setText("模型判断异议类型-"+selectedChildItemData.getPictureList().get
				(0).getModel_if_objection_type());
		photoAdapter.replaceDataList(selectedChildItemData.getPictureList());
		// The column count is the smaller of the picture count and 3, so 2 pictures give 2 columns
		// and 5 give 3.
		if (selectedChildItemData.getPictureList().size() < 3) {
			photoGridView.setNumColumns(selectedChildItemData.getPictureList().size());
		} else {
			photoGridView.setNumColumns(3);
		}
		layout_describe.setVisibility(View.VISIBLE);
		if ("25".equals(status)) {
			describe_arrow.setVisibility(View.VISIBLE);
		} else {
			describe_arrow.setVisibility(View.GONE);
		}
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}


	/**
	 * Returns at once when the fragment is detached, because the dialog and later callbacks need
	 * an activity.
	 */
	private void getData() {
		if (getActivity() == null)
			return;
		// The dialog is shown only on the first load and only while the fragment is visible to the
		// user.
		if (!isDataInitiated && getUserVisibleHint()) {
			proDialog = LoadingDialog.getInstance(getActivity(), getResources().getString(R.string.data_obtain), false);
		}

		// A new pool is made for each call, and shutdown right after execute still lets the queued
		// task finish.
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", segNo);
					json.put("dissent_id_bsdtemp", dissentId);

					Object obj = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE, NAMESPACE,
							CustomerVisitActivity.paramsPack(json, "findBSDDessentSubPackList"),
							URL);
					JSONObject result = new JSONObject(obj.toString());
					// This local status is the response status and hides the fragment's status
					// field inside run.
					String status = result.get("status").toString();
					List<QualityObjectionChildItem> dataList = new ArrayList<QualityObjectionChildItem>();
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("mes");

						// With mes "1" each entry of the "zixiang" array is mapped to a sub-item,
						// "0" counts as success with an empty list, and any other value is shown
						// as a failure using msg.
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zixiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object2 = jsonArr.getJSONObject(i);
								dataList.add(convert2ChildItem(object2));
							}
							onSuccess(dataList);
						} else if ("0".equals(mes)) {
							onSuccess(dataList);
						} else {
							onFail(result.getString("msg"));
						}
					} else {
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A response that is not valid JSON, or that lacks an expected key, is
					// reported as a server error.
					onFail("服务器异常");
				}
			}
		});
		executorService.shutdown();
	}


	/**
	 * 保存
	 */
	public void saveSubItemPackInfo() {
		// Both values start from zero on each save, so totals from an earlier save are not carried
		// over.
		boolean hasPackSelected = false;
		selectWeightAmount = 0;

		for (QualityObjectionChildItem childItem : dataList) {
			for (PackInfo packInfo : childItem.getPackList()) {
				if ("1".equals(packInfo.getYd_selected_flag())) {
					hasPackSelected = true;
					// Only selected packs with a non-empty weight are added, so selected weights
					// "1.5" and "2.25" plus one unselected pack give 3.75.
					if (!TextUtils.isEmpty(packInfo.getDissent_weight())) {
						selectWeightAmount = selectWeightAmount + Float.valueOf(packInfo.getDissent_weight());
					}
				}
			}
		}

		// When no pack is selected in any sub-item, no request is sent.
		if (!hasPackSelected) {
			onFail("请选择捆包");
			return;
		}

		// The dialog is created on the first use and shown again on later saves.
		if (proDialog == null) {
			proDialog = LoadingDialog.getInstance(getActivity(), getResources().getString(R.string.data_obtain), false);
		} else {
			proDialog.show();
		}

		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", segNo);
					json.put("dissent_id_bsdtemp", dissentId);
					// The contract sub-id comes from the sub-item on screen, while the list below
					// covers all sub-items.
					json.put("xsContract_subid", selectedChildItemData.getXsContract_subid());
					json.put("user_id", Utils.getUserId(getActivity()));

					JSONArray dissentSubIdList = new JSONArray();
					for (QualityObjectionChildItem childItem : dataList) {
						JSONObject dissentSubListItem = new JSONObject();
						dissentSubListItem.put("dissent_subid_bsdtemp", childItem.getDissent_subid_bsdtemp());

						// Selected ids are joined with commas, so packs P1 and P2 give "P1,P2",
						// and a sub-item with nothing selected sends "".
						StringBuilder packIds = new StringBuilder();
						for (PackInfo packInfo : childItem.getPackList()) {
							if ("1".equals(packInfo.getYd_selected_flag())) {
								if (!packIds.toString().equals("")) {
									packIds.append(",");
								}

								packIds.append(packInfo.getPrimary_pack_id());
							}
						}
						dissentSubListItem.put("packList", packIds.toString());
						dissentSubIdList.put(dissentSubListItem);
					}
					json.put("dissent_subid_bsdtemp_list", dissentSubIdList);

					Object obj = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE, NAMESPACE,
							CustomerVisitActivity.paramsPack(json, "saveDessentSubList"),
							URL);
					JSONObject result = new JSONObject(obj.toString());
					// This is again the response status, which hides the field.
					String status = result.get("status").toString();
					if ("1".equals(status)) {
						String succ = result.getString("data");

						// The save counts as done only when data is exactly "1", and every other
						// value shows a save failure.
						if ("1".equals(succ)) {
							saveSubItemPackInfoSuccess();
						} else {
							onFail("保存失败");
						}
					} else {
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常");
				}
			}
		});
		executorService.shutdown();
	}


	/**
	 * Returns quietly when the fragment has been detached before the worker finished.
	 */
	private void saveSubItemPackInfoSuccess() {
		Activity activity = getActivity();
		if (activity == null) return;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// The parent receives the total from every sub-item that was summed before the
				// request was sent.
				parent.setWeightAmount(selectWeightAmount);


				Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
			}
		});
	}


	private void onSuccess(final List<QualityObjectionChildItem> dataList) {
		Activity activity = getActivity();
		if (activity == null) return;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// This status is the fragment's field, so the more-pack link appears only for "25"
				// or "13" and only when there is at least one sub-item.
				if ("25".equals(status) || "13".equals(status)) {
					if (dataList.size() > 0) {
						tv_more_pack.setVisibility(View.VISIBLE);
					}
				}
				isDataInitiated = true;
				// The list is swapped on the UI thread, so the tab listener and the save loop read
				// a complete list.
				QualityObjectionSubItemFragment.this.dataList = dataList;

				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}

				// With no sub-items the dialog is closed, but no sub-item is shown and the tabs
				// stay hidden.
				if (dataList.size() == 1) {
					//subIdTab 不需要显示
					showSelectSubItem(dataList.get(0));
				} else if (dataList.size() > 1) {
					//显示 subIdTab
					initTabs();
					showSelectSubItem(dataList.get(0));
				}
			}
		});
	}

	/**
	 * This can be called from worker threads and from the UI thread, so both the dialog and the
	 * toast are posted to the UI thread.
	 */
	private void onFail(final String message) {
		Activity activity = getActivity();
		if (activity == null) return;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Each tab label is the sub-item's dissent_subid_bsdtemp, taken in dataList order.
	 */
	private void initTabs() {
		List<String> tagDatas = new ArrayList<>();
		for (QualityObjectionChildItem childItem : dataList) {
			tagDatas.add(childItem.getDissent_subid_bsdtemp());
		}
		subIdTabs.setData(tagDatas);
		subIdTabs.setVisibility(View.VISIBLE);
		tabMargin.setVisibility(View.VISIBLE);
	}

	private static QualityObjectionChildItem convert2ChildItem(JSONObject jsonObject) {
		// The JSON object is turned back into a string so JsonUtils can map it onto the bean.
		return JsonUtils.String2Object(jsonObject.toString(), QualityObjectionChildItem.class);
	}

	protected void imageBrower(Context context, int position,
							   ArrayList<String> urls) {
		// The pager receives the URL list under "image_urls" and the start position under
		// "image_index".
		Intent intent = new Intent(context, BLDZImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

}
