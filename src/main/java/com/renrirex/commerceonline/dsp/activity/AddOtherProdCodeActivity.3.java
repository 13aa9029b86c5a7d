package com.renrirex.commerceonline.dsp.activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.dsp.bean.CodeValueBean;
import com.renrirex.commerceonline.dsp.bean.ReferenceInfo;
import com.renrirex.commerceonline.dsp.bean.ResultBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SinglePickerDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form screen that collects order fields into resultBean. Each code list starts empty and is
 * fetched from the service on the first tap of its field; once it has entries, later taps open the
 * picker without another request.
 */
public class AddOtherProdCodeActivity extends BaseNaviBarActivity implements View.OnClickListener {
	protected LoadingDialog proDialog;

	/**
	 * Dereferenced without a null check in every picker, date and search callback, so it must be
	 * set before any of them can fire.
	 */
	private ResultBean resultBean;
	private String prod_code = "";
	private List<CodeValueBean> demandTypeList = new ArrayList<>();
	private List<CodeValueBean> machineIdList = new ArrayList<>();
	private List<CodeValueBean> priceAdjustmentList = new ArrayList<>();
	private List<CodeValueBean> deliveryWeekMarkList = new ArrayList<>();
	private List<CodeValueBean> heatTreatCodeList = new ArrayList<>();
	private List<CodeValueBean> tradeTermsCList = new ArrayList<>();
	private List<CodeValueBean> segmentMarketList = new ArrayList<>();
	private List<CodeValueBean> deliveryPlaceCodeList = new ArrayList<>();
	private List<CodeValueBean> aftProcCodeList = new ArrayList<>();
	private List<CodeValueBean> buyItemSortList = new ArrayList<>();
	private List<CodeValueBean> paintVarietyList = new ArrayList<>();
	private List<CodeValueBean> usageTypeList = new ArrayList<>();
	private List<CodeValueBean> coatTypeList = new ArrayList<>();
	private List<CodeValueBean> processMarkList = new ArrayList<>();
	private List<CodeValueBean> prodDscrList = new ArrayList<>();

	private LinearLayout linearlayout_other;
	private ImageView arrow;
	/**
	 * The "other details" section starts collapsed and the reference section starts expanded; each
	 * toggle flips its flag before applying visibility.
	 */
	private Boolean showDetail = false;

	private LinearLayout layout_reference;
	private ImageView arrow_reference;
	private Boolean showReference = true;

	private SinglePickerDialog demandTypePickDialog;
	private SinglePickerDialog machineIdPickDialog;

	private TextView useNumTv;
	private TextView shopsign2;
	private TextView ordUserNumTv;
	private TextView shopsignTv;
	private TextView timeBucket;
	private TextView demandTypeTv;
	private TextView machineIdTv;
	private TextView deliveryDateChr;
	private TextView userArriveDate;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.save_btn:
				saveData();
				break;
			case R.id.useNumTv:
				gotoSearchNum();
				break;
			case R.id.ordUserNumTv:
				gotoSearchOrderNum();
				break;
			case R.id.shopsignTv:
			case R.id.shopsign2:
				gotoSearchShopsign();
				break;
			case R.id.prodDscr:
				// An empty list is the only signal to fetch. A server reply with no entries leaves
				// it empty, so the next tap sends the request again.
				if (prodDscrList != null && prodDscrList.size() > 0) {
					ProdDscrPicker();
				} else {
					ByProdDscrData();
				}
				break;
			case R.id.coatType:
				if (coatTypeList != null && coatTypeList.size() > 0) {
					CoatTypePicker();
				} else {
					ByCoatTypeData();
				}
				break;
			case R.id.machineIdTv:
				if (machineIdList != null && machineIdList.size() > 0) {
					machineIdPicker();
				} else {
					ByMachineIdData();
				}
				break;
			case R.id.processMark:
				if (processMarkList != null && processMarkList.size() > 0) {
					ProcessMarkPicker();
				} else {
					ByProcessMarkData();
				}
				break;
			case R.id.heatTreatCodeTv:
				if (heatTreatCodeList != null && heatTreatCodeList.size() > 0) {
					HeatTreatCodePicker();
				} else {
					ByHeatTreatCodeData();
				}
				break;
			case R.id.aftProcCode:
				if (aftProcCodeList != null && aftProcCodeList.size() > 0) {
					AftProcCodePicker();
				} else {
					ByAftProcCodeData();
				}
				break;
			case R.id.tradeTermsCTv:
				if (tradeTermsCList != null && tradeTermsCList.size() > 0) {
					TradeTermsCPicker();
				} else {
					ByTradeTermsCTvData();
				}
				break;
			case R.id.demandTypeTv:
				if (demandTypeList != null && demandTypeList.size() > 0) {
					demandTypePicker();
				} else {
					ByDemandTypeData();
				}
				break;
			case R.id.deliveryPlaceCodeTv:
				if (deliveryPlaceCodeList != null && deliveryPlaceCodeList.size() > 0) {
					DeliveryPlaceCodePicker();
				} else {
					ByDeliveryPlaceCodeData();
				}
				break;
			case R.id.priceAdjustmentTv:
				if (priceAdjustmentList != null && priceAdjustmentList.size() > 0) {
					PriceAdjustmentPicker();
				} else {
					ByPriceAdjustmentData();
				}
				break;
			case R.id.paintVariety:
				if (paintVarietyList != null && paintVarietyList.size() > 0) {
					PaintVarietyPicker();
				} else {
					ByPaintVarietyData();
				}
				break;
			case R.id.deliveryWeekMarkTv:
				if (deliveryWeekMarkList != null && deliveryWeekMarkList.size() > 0) {
					DeliveryWeekMarkPicker();
				} else {
					ByDeliveryWeekMarkData();
				}
				break;
			case R.id.segmentMarketTv:
				if (segmentMarketList != null && segmentMarketList.size() > 0) {
					SegmentMarketPicker();
				} else {
					BySegmentMarketData();
				}
				break;
			case R.id.buyItemSort:
				if (buyItemSortList != null && buyItemSortList.size() > 0) {
					BuyItemSortPicker();
				} else {
					ByBuyItemSortData();
				}
				break;
			case R.id.usageType:
				if (usageTypeList != null && usageTypeList.size() > 0) {
					UsageTypePicker();
				} else {
					ByUsageTypeData();
				}
				break;
			case R.id.timeBucket:
				// The tag is handed to the picker and returned in the callback, which uses it to
				// choose which field to fill.
				startTimePicker("timeBucket");
				break;
			case R.id.deliveryDateChr:
				startTimePicker("deliveryDateChr");
				break;
			case R.id.userArriveDate:
				startTimePicker("userArriveDate");
				break;
			case R.id.rl_other_details:
				showOtherInfo();
				break;
			case R.id.relayout_reference:
				showReferenceInfo();
				break;
			case R.id.largeWeightTag:
				showLargeWeightDialog();
				break;
			case R.id.oldWeightTag:
				showHistoryWeightDialog();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request codes match the gotoSearch* methods. 1001 and 1003 both search "user_num"
			// but fill different fields, so only the code tells them apart. The alias is shown and
			// the id is stored.
			if (requestCode == 1001) {
				String useNum = data.getStringExtra("memberId");
				String useNumDesc = data.getStringExtra("memberAlias");
				useNumTv.setText(useNumDesc);
				resultBean.setUserNum(useNum);
			}
			if (requestCode == 1002) {
				String shopsign = data.getStringExtra("memberId");
				// A shop sign has no separate alias, so the same value goes to both views and to
				// the bean.
				shopsignTv.setText(shopsign);
				shopsign2.setText(shopsign);
				resultBean.setShopsign(shopsign);
			}
			if (requestCode == 1003) {
				String ordUserNum = data.getStringExtra("memberId");
				String ordUserNumDesc = data.getStringExtra("memberAlias");
				ordUserNumTv.setText(ordUserNumDesc);
				resultBean.setOrdUserNum(ordUserNum);
			}
		}

	}

	private void gotoSearchShopsign() {
		Intent i = new Intent(this, SearchUseNumActivity.class);
		i.putExtra("title", "牌号搜索");
		i.putExtra("valueSetCode", "shopsign");
		startActivityForResult(i, 1002);
	}

	private void gotoSearchOrderNum() {
		Intent i = new Intent(this, SearchUseNumActivity.class);
		i.putExtra("title", "订货用户搜索");
		i.putExtra("valueSetCode", "user_num");
		startActivityForResult(i, 1003);
	}

	private void gotoSearchNum() {
		Intent i = new Intent(this, SearchUseNumActivity.class);
		i.putExtra("title", "客户搜索");
		i.putExtra("valueSetCode", "user_num");
		startActivityForResult(i, 1001);
	}

	private void showOtherInfo() {
		showDetail = !showDetail;
		if (showDetail) {
			linearlayout_other.setVisibility(View.VISIBLE);
			// 180 points the arrow for the expanded state and 0 for the collapsed state.
			arrow.setRotation(180);
		} else {
			linearlayout_other.setVisibility(View.GONE);
			arrow.setRotation(0);
		}

	}

	private void showReferenceInfo() {
		showReference = !showReference;
		if (showReference) {
			layout_reference.setVisibility(View.VISIBLE);
			arrow_reference.setRotation(180);
		} else {
			layout_reference.setVisibility(View.GONE);
			arrow_reference.setRotation(0);
		}

	}

	/**
	 * Year-and-month picker limited to five years, from two before to two after the current year;
	 * it opens on today.
	 */
	private void startTimePicker(final String tag) {
		TimePickerView timePickerView = new TimePickerView(this,
				TimePickerView.Type.YEAR_MONTH, tag);
		Calendar calendar = Calendar.getInstance();
		int nowYear = calendar.get(Calendar.YEAR);
		timePickerView.setRange(nowYear - 2, nowYear + 2);
		timePickerView.setTime(new Date());
		timePickerView.setCyclic(false);
		timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, String tag1) {
				// The callback's tag, not the outer one, selects the field, and the value is kept
				// both as display text and in resultBean.
				if (tag1.equals("timeBucket")) {
					timeBucket.setText(formatTime(date));
					resultBean.setTimeBucket(formatTime(date));
				} else if (tag1.equals("deliveryDateChr")) {
					deliveryDateChr.setText(formatTime(date));
					resultBean.setDeliveryDateChr(formatTime(date));
				} else if (tag1.equals("userArriveDate")) {
					userArriveDate.setText(formatTime(date));
					resultBean.setUserArriveDate(formatTime(date));
				}
			}
		});
		timePickerView.setCancelable(true);
		timePickerView.show();
	}

	/**
	 * Six digits: four-digit year, then the two-digit month with a leading zero. The pattern uses
	 * the default locale and time zone.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyyMM");

	public String formatTime(Date date) {
		return format.format(date);
	}

	/**
	 * Loads the demand type code list. The body is
	 * {"inqu_status":[{"valueSetCode":"demand_type"}]}.
	 */
	private void ByDemandTypeData() {
		String url = "http://api.example/service/S_CDDS_04";

		AsyncHttpClient client = new AsyncHttpClient();
		JSONObject param = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("valueSetCode", "demand_type");
			jsonArray.put(jsonObject);
			param.put("inqu_status", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ByteArrayEntity entity = null;
		try {
			// UTF-8 is a charset every Java runtime must support, so this catch does not run in
			// practice.
			entity = new ByteArrayEntity(param.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type",
					"application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Kept in a field so that the success handler, which runs later, can dismiss it.
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		client.post(this, url, entity, "application/json",
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						// A null body calls neither the success path nor onFail.
						if (response != null) {
							Log.e("rs", response.toString());
							try {
								JSONObject successObject = response
										.getJSONObject("__sys__");
								// Only a "__sys__" status of "1" counts as success; any other
								// status shows the server's "msg". A missing key or malformed
								// entry falls to the generic failure message.
								if (successObject.getString("status").equals(
										"1")) {
									List<CodeValueBean> dataList = new ArrayList<>();
									JSONArray jsonArr = response
											.getJSONArray("result");
									// One bean per element of "result", in server order; that
									// order becomes the picker order.
									for (int i = 0; i < jsonArr.length(); i++) {
										JSONObject object = jsonArr
												.getJSONObject(i);
										CodeValueBean codeValueBean = convert2ProdCodeBean(object);
										dataList.add(codeValueBean);
									}

									onDemandTypeDataSuccess(dataList);

								} else {
									String errorMessage = successObject
											.getString("msg");
									onFail(errorMessage);
								}

							} catch (JSONException e) {
								e.printStackTrace();
								onFail("获取数据失败！");
							}

						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						onFail("获取数据失败！");
					}
				});
	}

	/**
	 * Maps one result object to a bean by re-serialising it and parsing it into the target class.
	 */
	private CodeValueBean convert2ProdCodeBean(JSONObject object) {
		return (CodeValueBean) JsonUtils.String2Object(object.toString(), CodeValueBean.class);
	}

	private ReferenceInfo convert2ReferenceInfo(JSONObject object) {
		return (ReferenceInfo) JsonUtils.String2Object(object.toString(), ReferenceInfo.class);
	}

	/**
	 * Hands the loaded list to the UI thread, closes the loading dialog and opens the picker. An
	 * empty result still clears the old list and shows no picker.
	 */
	private void onDemandTypeDataSuccess(final List<CodeValueBean> dataList) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// The list is refilled in place, so the field keeps the same list object.
				demandTypeList.clear();
				if (dataList.size() > 0) {
					for (CodeValueBean bean : dataList) {
						demandTypeList.add(bean);
					}
					demandTypePicker();
				}
			}
		});

	}

	/**
	 * The dialog is built once. Its labels come from the list at that moment, while the listener
	 * reads the id from demandTypeList at the chosen index when a choice is made.
	 */
	private void demandTypePicker() {
		if (demandTypeList.size() == 0) {
			return;
		}
		// An open dialog is dismissed before show() so the same dialog is not shown twice.
		if (demandTypePickDialog != null && demandTypePickDialog.isShowing()) {
			demandTypePickDialog.dismiss();
		}

		if (demandTypePickDialog == null) {
			final ArrayList<String> demandTypeDescList = new ArrayList<>();
			for (CodeValueBean codeValueBean : demandTypeList) {
				demandTypeDescList.add(codeValueBean.getMemberAlias());
			}
			demandTypePickDialog = new SinglePickerDialog(this,
					demandTypeDescList);
			demandTypePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1) {
					demandTypeTv.setText(demandTypeDescList.get(options1));
					// The alias is displayed and the member id is what goes into resultBean.
					resultBean.setDemandType(demandTypeList.get(options1).getMemberId());
				}
			});
		}
		demandTypePickDialog.show();
	}

	/**
	 * Same service as the demand types with valueSetCode "machine_id"; the request and response
	 * handling are identical.
	 */
	private void ByMachineIdData() {
		String url = "http://api.example/service/S_CDDS_04";

		AsyncHttpClient client = new AsyncHttpClient();
		JSONObject param = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("valueSetCode", "machine_id");
			jsonArray.put(jsonObject);
			param.put("inqu_status", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ByteArrayEntity entity = null;
		try {
			entity = new ByteArrayEntity(param.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type",
					"application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		client.post(this, url, entity, "application/json",
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						if (response != null) {
							Log.e("rs", response.toString());
							try {
								JSONObject successObject = response
										.getJSONObject("__sys__");
								if (successObject.getString("status").equals(
										"1")) {
									List<CodeValueBean> dataList = new ArrayList<>();
									JSONArray jsonArr = response
											.getJSONArray("result");
									for (int i = 0; i < jsonArr.length(); i++) {
										JSONObject object = jsonArr
												.getJSONObject(i);
										CodeValueBean codeValueBean = convert2ProdCodeBean(object);
										dataList.add(codeValueBean);
									}

									onMachineIdDataSuccess(dataList);

								} else {
									String errorMessage = successObject
											.getString("msg");
									onFail(errorMessage);
								}

							} catch (JSONException e) {
								e.printStackTrace();
								onFail("获取数据失败！");
							}

						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						onFail("获取数据失败！");
					}
				});
	}

	private void onMachineIdDataSuccess(final List<CodeValueBean> dataList) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// The old list is cleared. On a non-empty result the field then points to the new
				// list, replacing the object rather than refilling it.
				machineIdList.clear();
				if (dataList.size() > 0) {
					machineIdList = dataList;
					machineIdPicker();
				}
			}
		});

	}

	/**
	 * As with demand types, the labels are taken once when the dialog is built, and the id is read
	 * from the machineIdList field at selection time.
	 */
	private void machineIdPicker() {
		if (machineIdList.size() == 0) {
			return;
		}
		if (machineIdPickDialog != null && machineIdPickDialog.isShowing()) {
			machineIdPickDialog.dismiss();
		}

		if (machineIdPickDialog == null) {
			final ArrayList<String> machineIdDescList = new ArrayList<>();
			for (CodeValueBean codeValueBean : machineIdList) {
				machineIdDescList.add(codeValueBean.getMemberAlias());
			}
			machineIdPickDialog = new SinglePickerDialog(this,
					machineIdDescList);
			machineIdPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1) {
					machineIdTv.setText(machineIdDescList.get(options1));
					resultBean.setMachineId(machineIdList.get(options1).getMemberId());
				}
			});
		}
		machineIdPickDialog.show();
	}

	/**
	 * Price adjustments come from a different service that is keyed by product. The request sends
	 * the "dim" selector together with the current prod_code field, so the list depends on the
	 * value that field holds at the time of the tap.
	 */
	private void ByPriceAdjustmentData() {
		String url = "http://api.example/service/S_CDDS_05";

		AsyncHttpClient client = new AsyncHttpClient();
		JSONObject param = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			// Body: {"inqu_status":[{"dim":"prodCode-priceAdjustment","prod_code":<prod_code>}]}.
			jsonObject.put("dim", "prodCode-priceAdjustment");
			jsonObject.put("prod_code", prod_code);
			jsonArray.put(jsonObject);
			param.put("inqu_status", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ByteArrayEntity entity = null;
		try {
			entity = new ByteArrayEntity(param.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		client.post(this, url, entity, "application/json",
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						if (response != null) {
							Log.e("rs", response.toString());
							try {
								JSONObject successObject = response
										.getJSONObject("__sys__");
								if (successObject.getString("status").equals(
										"1")) {
									List<CodeValueBean> dataList = new ArrayList<>();
									JSONArray jsonArr = response
											.getJSONArray("result");
									for (int i = 0; i < jsonArr.length(); i++) {
										JSONObject object = jsonArr
												.getJSONObject(i);
										CodeValueBean codeValueBean = convert2ProdCodeBean(object);
										dataList.add(codeValueBean);
									}

									onPriceAdjustmentDataSuccess(dataList);

								} else {
									String errorMessage = successObject
											.getString("msg");
									onFail(errorMessage);
								}

							} catch (JSONException e) {
								e.printStackTrace();
								onFail("获取数据失败！");
							}

						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						onFail("获取数据失败！");
					}
				});
	}

}
