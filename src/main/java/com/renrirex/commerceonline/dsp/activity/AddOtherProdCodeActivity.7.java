package com.renrirex.commerceonline.dsp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.dsp.bean.CodeValueBean;
import com.renrirex.commerceonline.dsp.bean.ResultBean;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SinglePickerDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddOtherProdCodeActivity extends BaseNaviBarActivity implements View.OnClickListener {
	private String isFrom = "";
	private ResultBean resultBean;
	private TextView prodDscr;
	private TextView timeBucket;
	private EditText forecastPrice;
	private TextView weightSaleNetTv;
	private EditText inventoryFactor;
	private TextView priceAdjustmentTv;
	private EditText manufactoryInventory;
	private EditText inventory;
	private EditText originalSteelDemand;
	private EditText userInventory;
	private TextView weightOri;
	private EditText zincPlating;
	private EditText apn;
	private EditText psr;
	private EditText userBase;

	protected LoadingDialog proDialog;
	private List<CodeValueBean> prodDscrList = new ArrayList<>();
	private SinglePickerDialog prodDscrPickDialog;

	private void onProdDscrDataSuccess(List<CodeValueBean> dataList) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				prodDscrList.clear();
				if (dataList.size() >= 0) {
					prodDscrList = dataList;
					ProdDscrPicker();
				}
			}
		});
	}


	//品名
	private void ProdDscrPicker() {
		if (prodDscrList.size() != 0) {
			if (prodDscrPickDialog != null && prodDscrPickDialog.isShowing()) {
				prodDscrPickDialog.dismiss();
			}
			if (prodDscrPickDialog == null) {
				final ArrayList<String> dataDescList = new ArrayList<>();
				for (CodeValueBean codeValueBean : prodDscrList) {
					dataDescList.add(codeValueBean.getMemberAlias());
				}
				prodDscrPickDialog = new SinglePickerDialog<String>(AddOtherProdCodeActivity.this, dataDescList);
				prodDscrPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1) {
						prodDscr.setText(dataDescList.get(options1));
						resultBean.setProdDscr(prodDscrList.get(options1).getMemberId());
					}
				});
			}
			prodDscrPickDialog.show();
		}
	}




	//保存
	private void saveData() {
		resultBean.setTimeBucket(timeBucket.getText().toString());
		resultBean.setWeightSaleNet(weightSaleNetTv.getText().toString().trim());
		resultBean.setPriceAdjustment(priceAdjustmentTv.getText().toString());
		resultBean.setWeightOri(weightOri.getText().toString().trim());
		resultBean.setApn(apn.getText().toString().trim());
		resultBean.setPsr(psr.getText().toString().trim());
		resultBean.setUserBase(userBase.getText().toString().trim());
		resultBean.setZincPlating(zincPlating.getText().toString().trim());
		resultBean.setManufactoryInventory(manufactoryInventory.getText().toString().trim());
		resultBean.setUserInventory(userInventory.getText().toString().trim());
		resultBean.setInventory(inventory.getText().toString().trim());
		resultBean.setInventoryFactor(inventoryFactor.getText().toString().trim());
		resultBean.setOriginalSteelDemand(originalSteelDemand.getText().toString().trim());
		resultBean.setForecastPrice(forecastPrice.getText().toString().trim());
		//非空校验
		if (TextUtils.isEmpty(resultBean.getProdCode())) {
			showMessageAlertDialog("销售品种不能为空！");

		} else if (TextUtils.isEmpty(resultBean.getSaleNetwork())) {
			showMessageAlertDialog("地区公司不能为空！");
		} else if (TextUtils.isEmpty(resultBean.getUserNum())) {
			showMessageAlertDialog("客户不能为空！");
		} else if (TextUtils.isEmpty(resultBean.getTimeBucket())) {
			showMessageAlertDialog("时间不能为空！");
		} else if (TextUtils.isEmpty(resultBean.getWeightSaleNet())) {
			showMessageAlertDialog("地区公司确认需求量不能为空！");
		} else if (TextUtils.isEmpty(resultBean.getDemandType())) {
			showMessageAlertDialog("需求类型不能为空！");
		} else if ((resultBean.getProdCode().equals("Q0") || resultBean.getProdCode().equals("S0") || resultBean.getProdCode().equals("P0"))
				&& TextUtils.isEmpty(resultBean.getShopsign())) {
			showMessageAlertDialog("牌号不能为空！");
		} else if (resultBean.getProdCode().equals("MC") && TextUtils.isEmpty(resultBean.getProdDscr())) {
			showMessageAlertDialog("品名不能为空！");
		} else {
			String url = "";
			if (isFrom.equals("ADD")) {
				url = "http://dsp.steelcorp.example/service/S_CDIS_08";
			} else {
				url = "http://dsp.steelcorp.example/service/S_CDIS_14";
			}
			RequestParams params = new RequestParams();
			JSONObject jsonObjectMessagebody = new JSONObject();
			AsyncHttpClient client = new AsyncHttpClient();
			//json参数
			JSONObject param = new JSONObject();//用来描述要序列化为json的对象
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			try {
				if (isFrom.equals("EDIT")) {
					jsonObject.put("demandNumSaleNet", resultBean.getDemandNumSaleNet());
				}
				jsonObject.put("timeBucket", resultBean.getTimeBucket());//时间
				jsonObject.put("prodCode", resultBean.getProdCode());//销售品种ID
				jsonObject.put("saleNetwork", resultBean.getSaleNetwork());//地区公司ID
				jsonObject.put("userNum", resultBean.getUserNum());//客户ID
				jsonObject.put("loginName", Utils.getUserId(this));//登录人
				jsonObject.put("loginCName", Utils.getUserName(this));
				jsonObject.put("weightSaleNet", resultBean.getWeightSaleNet());//地区公司确认需求量
				jsonObject.put("stratagemMark", resultBean.getSegmentMarket());
				jsonObject.put("project", resultBean.getProject());//工程项目ID
				jsonObject.put("protocolUser", resultBean.getProtocolUser());//协议用户ID
				jsonObject.put("trade", resultBean.getTrade());//所属行业ID
				jsonObject.put("machineId", resultBean.getMachineId());
				jsonObject.put("prodClass", resultBean.getProdClass());
				jsonObject.put("shopsign", resultBean.getShopsign());//牌号
				jsonObject.put("sizeDesc", resultBean.getSizeDesc());//规格
				jsonObject.put("psr", resultBean.getPsr());
				jsonObject.put("apn", resultBean.getApn());
				jsonObject.put("surfaceQuality", resultBean.getSurfaceQuality());//表面质量
				jsonObject.put("nick", resultBean.getNick());
				jsonObject.put("paintVariety", resultBean.getPaintVariety());//涂镀品种
				jsonObject.put("color", resultBean.getColor());//颜色
				jsonObject.put("zincPlating", resultBean.getZincPlating());//镀层种类
				jsonObject.put("quality", resultBean.getQuality());//质量分类
				jsonObject.put("width", resultBean.getWidth());
				jsonObject.put("thickTbthDim", resultBean.getThickTbthDim());//板厚
				jsonObject.put("userBase", resultBean.getUserBase());
				jsonObject.put("deliveryPlaceCode", resultBean.getDeliveryPlaceCode());//交货地点
				jsonObject.put("speccodeId", resultBean.getSpeccodeId());
				jsonObject.put("heatTreatCode", resultBean.getHeatTreatCode());//热处理ID
				jsonObject.put("demandType", resultBean.getDemandType());//需求类型
				jsonObject.put("weightOri", resultBean.getWeightOri());//原始需求
				jsonObject.put("originalSteelDemand", resultBean.getOriginalSteelDemand());//原钢需求
				jsonObject.put("inventory", resultBean.getInventory());
				jsonObject.put("inventoryFactor", resultBean.getInventoryFactor());
				jsonObject.put("userInventory", resultBean.getUserInventory());//用户库存
				jsonObject.put("deliveryWeekMark", resultBean.getDeliveryWeekMark());
				jsonObject.put("maxPackWt", resultBean.getMaxPackWt());//最大包装重量
				jsonObject.put("minPackWt", resultBean.getMinPackWt());//最小包装重量
				jsonObject.put("manufactoryInventory", resultBean.getManufactoryInventory());
				jsonObject.put("buyItemSort", resultBean.getBuyItemSort());
				jsonObject.put("aftProcCode", resultBean.getAftProcCode());//后续工序码
				jsonObject.put("userArriveDate", resultBean.getUserArriveDate());//用户到货期
				jsonObject.put("prodDscr", resultBean.getProdDscr());//品名
				jsonObject.put("prodDept", resultBean.getProdDept());//生产部
				jsonObject.put("tradeTermsC", resultBean.getTradeTermsC());//贸易术语
				jsonObject.put("historyWeight", resultBean.getHistoryWeight());//历史需求
				jsonObject.put("averagePrice", resultBean.getAveragePrice());
				jsonObject.put("unitGrossProfit", resultBean.getUnitGrossProfit());//单位毛利
				jsonObject.put("unitLimit", resultBean.getUnitLimit());
				jsonObject.put("priceAdjustment", resultBean.getPriceAdjustment());//调价
				jsonObject.put("suggestedPrice", resultBean.getSuggestedPrice());
				jsonObject.put("lastSuggestedPrice", resultBean.getLastSuggestedPrice());
				jsonObject.put("areaCode", resultBean.getAreaCode());//区域代码
				jsonObject.put("currency", resultBean.getCurrency());//货币
				jsonObject.put("ordUserNum", resultBean.getOrdUserNum());//下单用户代码

				jsonObject.put("deliveryDateChr", resultBean.getDeliveryDateChr());
				jsonObject.put("trnpModeCode", resultBean.getTrnpModeCode());
				jsonObject.put("protocolUser", resultBean.getProtocolUser());
				jsonObject.put("segmentMarket", resultBean.getSegmentMarket());
				jsonObject.put("coatType", resultBean.getCoatType());
				jsonObject.put("usageType", resultBean.getUsageType());

				//处理json对象
				jsonArray.put(jsonObject);
				param.put("result", jsonArray);//json数据body
				jsonObjectMessagebody.put("url", url);
				jsonObjectMessagebody.put("sendType", "post");
				jsonObjectMessagebody.put("dataType", "json");
				jsonObjectMessagebody.put("messageBody", param);
				params.add("parameter", jsonObjectMessagebody.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
			client.post("http://bls.tradeintl.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
				@Override
				//请求json有响应是触发
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String s = new String(responseBody);
					try {
						s = URLDecoder.decode(s, "UTF-8");
						JSONObject object = new JSONObject(s);
						JSONObject successObject = object.getJSONObject("__sys__");
						String status = successObject.getString("status");
						if (status.equals("1")) {
							onSaveSuccess("保存成功");
						} else {
							String errorMessage = successObject.getString("msg");
							onFail(errorMessage);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
						onFail("获取数据失败！");
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// 请求失败
					error.printStackTrace();
					onFail("获取数据失败！");
				}
			});
		}
	}

	private void onSaveSuccess(final String s) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				Toast.makeText(AddOtherProdCodeActivity.this, s, Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void onFail(final String s) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				Toast.makeText(AddOtherProdCodeActivity.this, s, Toast.LENGTH_SHORT).show();
			}
		});
	}

	protected void showMessageAlertDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("信息").setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	//模糊查询需求类型
	private void searchDemandtypeData(String demand_type) {
		final String s = demand_type.replaceAll(" ", "");

		if (!TextUtils.isEmpty(s)) {
			String url = "http://dsp.steelcorp.example/service/S_CDDS_04";
			RequestParams params = new RequestParams();
			JSONObject jsonObjectMessagebody = new JSONObject();
			AsyncHttpClient client = new AsyncHttpClient();
			//json参数
			JSONObject param = new JSONObject();//用来描述要序列化为json的对象
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("valueSetCode", "demand_type");
				jsonObject.put("likeId", s);
				jsonObject.put("likeName", s);

				//处理json对象
				jsonArray.put(jsonObject);
				param.put("inqu_status", jsonArray);//json数据body
				jsonObjectMessagebody.put("url", url);
				jsonObjectMessagebody.put("sendType", "post");
				jsonObjectMessagebody.put("dataType", "json");
				jsonObjectMessagebody.put("messageBody", param);
				params.add("parameter", jsonObjectMessagebody.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			client.post("http://bls.tradeintl.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
				@Override
				//请求json有响应是触发
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String s = new String(responseBody);
					try {
						s = URLDecoder.decode(s, "UTF-8");
						JSONObject object = new JSONObject(s);
						JSONObject successObject = object.getJSONObject("__sys__");
						String status = successObject.getString("status");
						if (status.equals("1")) {
							List<CodeValueBean> dataList = new ArrayList<>();
							JSONArray jsonArr = object.getJSONArray("result");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object1 = jsonArr.getJSONObject(i);
								CodeValueBean codeValueBean = convert2ProdCodeBean(object1);
								dataList.add(codeValueBean);
							}
							onSearchDataSuccess(dataList, "demand_type");
						} else {
							String errorMessage = successObject.getString("msg");
							onFail(errorMessage);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
						onFail("获取数据失败！");
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// 请求失败
					error.printStackTrace();
					onFail("获取数据失败！");
				}
			});
		}

	}

	//模糊查询交货地点
	private void searchDeliveryPlaceCodeData(String deliveryPlaceCode) {
		final String s = deliveryPlaceCode.replaceAll(" ", "");

		if (!TextUtils.isEmpty(s)) {
			String url = "http://dsp.steelcorp.example/service/S_CDDS_04";
			RequestParams params = new RequestParams();
			JSONObject jsonObjectMessagebody = new JSONObject();
			AsyncHttpClient client = new AsyncHttpClient();
			//json参数
			JSONObject param = new JSONObject();//用来描述要序列化为json的对象
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("valueSetCode", "delivery_place_code");
				jsonObject.put("likeId", s);
				jsonObject.put("likeName", s);

				//处理json对象
				jsonArray.put(jsonObject);
				param.put("inqu_status", jsonArray);//json数据body
				jsonObjectMessagebody.put("url", url);
				jsonObjectMessagebody.put("sendType", "post");
				jsonObjectMessagebody.put("dataType", "json");
				jsonObjectMessagebody.put("messageBody", param);
				params.add("parameter", jsonObjectMessagebody.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			client.post("http://bls.tradeintl.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
				@Override
				//请求json有响应是触发
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String s = new String(responseBody);
					try {
						s = URLDecoder.decode(s, "UTF-8");
						JSONObject object = new JSONObject(s);
						JSONObject successObject = object.getJSONObject("__sys__");
						String status = successObject.getString("status");
						if (status.equals("1")) {
							List<CodeValueBean> dataList = new ArrayList<>();
							JSONArray jsonArr = object.getJSONArray("result");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object1 = jsonArr.getJSONObject(i);
								CodeValueBean codeValueBean = convert2ProdCodeBean(object1);
								dataList.add(codeValueBean);
							}
							onSearchDataSuccess(dataList, "deliveryPlaceCode");
						} else {
							String errorMessage = successObject.getString("msg");
							onFail(errorMessage);

						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
						onFail("获取数据失败！");
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// 请求失败
					error.printStackTrace();
					onFail("获取数据失败！");
				}
			});
		}

	}


}
