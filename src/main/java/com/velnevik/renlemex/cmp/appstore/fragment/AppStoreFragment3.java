/*
 * Shows an optional banner carousel above a drag-reorderable grid of the user's followed apps, and
 * routes taps to a local package, a built-in module, or an in-app web page. Long-pressing a tile
 * enters edit mode, where a tap (or the adapter's delete callback) uninstalls a local app or
 * unfollows a remote one after confirmation. onCreate registers the fragment for banner-request
 * replies and for "moduletbl" database changes, and onDestroy removes those registrations.
 * Database changes and a successful follow-list fetch both reach onChange, which reloads the grid
 * on the UI thread. The flags isEditState and refresh carry edit mode and pending-reload state
 * across callbacks and lifecycle methods.
 */
package com.velnevik.renlemex.cmp.appstore.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.base.BaseMainFragmentActivity;
import com.velnevik.renlemex.browser.activity.WebActivity;
import com.velnevik.renlemex.cmp.appstore.R;
import com.velnevik.renlemex.cmp.appstore.activity.AllAppActivity;
import com.velnevik.renlemex.cmp.appstore.adapter.AppStoreDynamicAdapter;
import com.velnevik.renlemex.cmp.appstore.adapter.PmdAdapter;
import com.velnevik.renlemex.cmp.appstore.controller.impl.ICAppMsgController;
import com.velnevik.renlemex.cmp.appstore.controller.impl.ICAppStoreController;
import com.velnevik.renlemex.cmp.appstore.drggridview.DynamicGridView;
import com.velnevik.renlemex.cmp.appstore.model.ModuleVo;
import com.velnevik.renlemex.cmp.appstore.service.IAppStoreDBObserver;
import com.velnevik.renlemex.cmp.appstore.service.bean.PmdDataBean;
import com.velnevik.renlemex.cmp.appstore.service.core.AppStoreNetWork;
import com.velnevik.renlemex.cmp.appstore.service.request.AttentionAppListRequest;
import com.velnevik.renlemex.cmp.appstore.service.request.CancelAttentionAppRequest;
import com.velnevik.renlemex.cmp.appstore.service.request.GetPmdRequst;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppStoreDBObserver;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.ModuleDBUtil;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.DeviceUtils;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;
import com.velnevik.renlemex.utils.PackageUtils;
import com.velnevik.renlemex.utils.initdata.InitConfig;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;
import com.velnevik.renlemex.view.CustomDialog;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONObject;

public class AppStoreFragment3 extends BaseFragment implements IAppStoreDBObserver, OnBack, NetWorkCallback {

	/**
	 * Request code for AllAppActivity; onActivityResult re-fetches the follow list only when this
	 * code comes back.
	 */
	private static final int APPS_MANAGER = 100;
	private BaseMainFragmentActivity activity;
	private DynamicGridView gridView;
	private ImageButton imageButton;
	private TextView mRightButton;
	private CustomDialog cleanDialog;
	private ImageButton mMoreLeftBtn;
	/**
	 * True only between a long-press and cancelEdit; it decides whether a tap opens a tile or
	 * deletes it.
	 */
	private Boolean isEditState = false;
	private PmdDataBean dataBean;
	private RollPagerView rollPagerView;
	private PmdAdapter pmdAdapter;
	/**
	 * Set just before an uninstall is launched, so the next onResume reloads the grid once and
	 * then clears it.
	 */
	private boolean refresh;
	private AppStoreDynamicAdapter mAdapter;


	@Override
	public void initController() {
		// Receives the activity field, which is only assigned in onCreate, so what it gets depends
		// on when the base class calls this method.
		ICContext.getInstance().setAppMsgController(ICAppMsgController.getInstance(activity)).
				setAppStoreController(ICAppStoreController.getInstance());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each registration here is paired with a removal in onDestroy; without those removals the
		// singletons would keep calling a destroyed fragment.
		NetWorkObserver.getInstance().addObserver(this, GetPmdRequst.class);
		AppStoreDBObserver.getInstance().addObserver(this, "moduletbl");
		// The cast requires the host to be a BaseMainFragmentActivity; setOnBack then routes back
		// presses to onBackClick.
		activity = (BaseMainFragmentActivity) getActivity();
		activity.setOnBack(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_app_store_fragment3, container, false);
		iniHeadView(layout);

		rollPagerView = (RollPagerView) layout.findViewById(R.id.roll_view_pager);
		try {
			// The banner is built only when the display-board config has a request URL; otherwise
			// pmdAdapter stays null and the banner branches in onResume and success are skipped.
			if (InitConfig.getInstance().displayBoard != null && !TextUtils.isEmpty(InitConfig.getInstance().displayBoard.requstUrl)) {
				pmdAdapter = new PmdAdapter(rollPagerView);
				// A non-numeric speed throws NumberFormatException, which the empty catch below
				// swallows, leaving the banner only partly set up.
				rollPagerView.setPlayDelay(Integer.parseInt(InitConfig.getInstance().displayBoard.speed));
				//设置线性布局比例参数
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rollPagerView.getLayoutParams();
				String positionHight = InitConfig.getInstance().displayBoard.positionHight;
				// Height is screen width times a configured ratio, truncated to int: a width of
				// 1080 and a ratio of "0.4" give 432.
				params.height = (int) (DeviceUtils.getScreenWidth(activity) * Double.parseDouble(positionHight));
				rollPagerView.setLayoutParams(params);
				rollPagerView.setAdapter(pmdAdapter);
				pmdAdapter.setmOnItemClick(new RollPagerView.RollPagerOnItemClick() {
					@Override
					public void onItemClick(int position, String url, String title) {
						// A banner tap opens the page only when online and the URL is non-empty;
						// an empty URL is ignored without feedback.
						if (NetWorkUtil.isNetworkConnected(getActivity())) {
							if (!TextUtils.isEmpty(url)) {
								Intent intent = new Intent(getActivity(), WebActivity.class);
								intent.putExtra("OA_NAME", title);
								intent.putExtra("OA_URL", url);
								getActivity().startActivity(intent);
							}
						} else {
							Toast.makeText(getActivity(), "请检查当前网络", Toast.LENGTH_SHORT).show();
						}
					}
				});
				// No callback is passed here; the reply is handled by this fragment's success and
				// fail, which check the GetPmdRequst tag.
				AppStoreNetWork.getInstance().sendRequest(new GetPmdRequst());
			}
		} catch (Exception e) {
		}
		gridView = (DynamicGridView) layout.findViewById(R.id.dynamic_grid);
		// Starts with an empty list; loadData fills it, and onChange later reloads it.
		mAdapter = new AppStoreDynamicAdapter(activity, new ArrayList<ModuleVo>(), 4);

		mAdapter.setOnItemOperate(onItemOperate);
		mAdapter.loadData();

		gridView.setAdapter(mAdapter);
		gridView.setOnDragListener(new DynamicGridView.OnDragListener() {

			@Override
			public void onDragStarted(int position) {

			}

			@Override
			public void onDragPositionsChanged(int oldPosition, int newPosition) {

			}
		});
		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The add tile can never enter edit mode. Returning true consumes the long-press
				// so that no click follows it.
				if (!TextUtils.equals("添加应用", ((ModuleVo) mAdapter.getItem(position)).getName())) {
					mAdapter.setIsEditState(true);
					gridView.startEditMode(position);
					isEditState = true;
					imageButton.setVisibility(View.GONE);
					mRightButton.setVisibility(View.VISIBLE);
				}
				return true;
			}
		});
		// A touch outside every tile leaves edit mode.
		gridView.setOnTouchInvalidPositionListener(new DynamicGridView.OnTouchInvalidPositionListener() {
			@Override
			public boolean onTouchInvalidPosition(int motionEvent) {
				cancelEdit();
				return true;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					ModuleVo module = (ModuleVo) mAdapter.getItem(position);
					if (!TextUtils.equals("添加应用", module.getName())) {
						// In edit mode a type "1" tile starts an uninstall, while any other tile
						// asks for confirmation unless it is followed by default. A null default
						// flag throws here and is only logged by the outer catch.
						if (isEditState) {
							switch (module.getType()) {
								// 已安装的本地应用：卸载
								case "1":
									refresh = true;
									PackageUtils.uninstall(getActivity(), module.getAppCode());
									break;
								// 其他
								default:
									if (!module.getIsDefaultAttion().equals("true")) {
										showDialog(module);
									}
									break;
							}
						} else {
							String type = module.getType();
							switch (type) {
								// 本地应用：按包名启动
								case "1":
									try {
										PackageManager manager = getActivity().getPackageManager();
										// For a package that is not installed this returns null,
										// startActivity then throws, and the catch asks the user
										// to install the app.
										Intent apkIntent = manager.getLaunchIntentForPackage(module.getAppCode());
										getActivity().startActivity(apkIntent);
									} catch (Exception e) {
										e.printStackTrace();
										Toast.makeText(getActivity(), "请先下载安装此应用", Toast.LENGTH_SHORT).show();
									}
									break;
								// 按关键字启动内置模块
								case "5":
									// For type "5" the install URL field holds a module keyword,
									// not a URL.
									startActivityIntentByKeyword(module.getInstallUrl());
									break;
								// 其他
								default:
									if (NetWorkUtil.isNetworkConnected(activity)) {
										// Remote tiles open in WebActivity, and the install URL is
										// passed as both the page URL and the install URL.
										Intent intent = new Intent(getActivity(), WebActivity.class);
										intent.putExtra("OA_NAME", module.getName());
										intent.putExtra("OA_APPID", module.getId());
										intent.putExtra("OA_URL", module.getInstallUrl());
										intent.putExtra("OA_INSTALL_URL", module.getInstallUrl());
										getActivity().startActivity(intent);
									} else {
										Toast.makeText(activity, "网络连接出问题....", Toast.LENGTH_SHORT).show();
									}
									break;
							}

						}
					} else {
						// The add tile opens the full app list, but only outside edit mode.
						if (!isEditState) {
							startActivityForResult(new Intent(activity, AllAppActivity.class), APPS_MANAGER);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Fetches the follow list, then calls cancelEdit so the fragment starts in normal mode.
		// cancelEdit needs the grid, the adapter and both header views assigned first.
		getAttentionList();
		cancelEdit();
		return layout;
	}


	/**
	 * Does nothing offline. On success it reloads the grid through onChange; failures are ignored.
	 */
	private void getAttentionList() {
		if (NetWorkUtil.isNetworkConnected(activity)) {
			AppStoreNetWork.getInstance().sendRequest(new AttentionAppListRequest(), new NetWorkCallback() {
				@Override
				public void success(String responseString, Response response, Object... t) {
					onChange();

				}

				@Override
				public void fail(int errorCode, String message, Object... t) {
				}
			});
		}
	}

	/**
	 * Confirms before unfollowing: the positive button calls chageStatus, and either button closes
	 * the dialog.
	 */
	private void showDialog(final ModuleVo module) {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
		customBuilder.setTitle("温馨提示").setMessage("是否删除" + module.getName() + "？")
				.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton("删除", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				chageStatus(module);
				dialog.dismiss();
			}
		});
		cleanDialog = customBuilder.create();
		cleanDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A banner with no real items is rebuilt on every resume, so one that was empty earlier
		// can fill in later.
		if (pmdAdapter != null && pmdAdapter.getRealCount() == 0) {
			pmdAdapter.init();
			pmdAdapter.notifyDataSetChanged();
		}
		// The refresh flag is only cleared when the adapter exists, so the reload stays pending
		// until it can run.
		if (refresh) {
			if (mAdapter != null) {
				mAdapter.loadData();
				refresh = false;
			}

		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// On becoming visible again the fragment refreshes the follow list and the banner. When
		// the adapter holds exactly one item it also reloads locally at once.
		if (!hidden) {
			getAttentionList();
			if (mAdapter != null && mAdapter.getCount() == 1) {
				onChange();
			}
			if (InitConfig.getInstance().displayBoard != null && !TextUtils.isEmpty(InitConfig.getInstance().displayBoard.requstUrl)) {
				AppStoreNetWork.getInstance().sendRequest(new GetPmdRequst());

			}
		}
	}

	/**
	 * Sends the unfollow request for the cached user name and module id. Only a JSON result of
	 * 2000 marks the module as unfollowed in the local table; any other result shows a failure
	 * toast, and unparsable JSON is only logged.
	 */
	public void chageStatus(final ModuleVo module) {
		AppStoreNetWork.getInstance().sendRequest(new CancelAttentionAppRequest(CacheUtil.getInstance().getUserName(), "" + module.getId()), new NetWorkCallback() {
			@Override
			public void success(final String responseString, Response response, Object... t) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							JSONObject json = new JSONObject(responseString);
							if (json.get("result") != null && json.getInt("result") == 2000) {
								ModuleDBUtil.getInstance().updateModuleStauts("" + module.getId(), false);
							} else {
								DialogUtil.showToast(activity, "操作失败");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

			}

			@Override
			public void fail(final int errorCode, String message, Object... t) {
				// On failure the only step is dismissing the shared progress dialog on the UI
				// thread.
				if (getActivity() != null || activity == null) {
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							DialogUtil.getInstance().cancelProgressDialog();
						}
					});
				}

			}
		});
	}

	/**
	 * The more button and the "完成" text swap visibility between the two modes: more opens the full
	 * app list, and "完成" leaves edit mode.
	 */
	private void iniHeadView(View layout) {
		imageButton = (ImageButton) layout.findViewById(R.id.header_bar_btn_more);
		TextView title = (TextView) layout.findViewById(R.id.header_bar_tv_title);
		title.setText(R.string.appstore_main_title);
		imageButton.setBackgroundResource(R.drawable.appstore_more_selector);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToAllAppActivity();
			}
		});
		mRightButton = (TextView) layout.findViewById(R.id.header_bar_tv_more);
		mRightButton.setText("完成");
		mRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancelEdit();
			}
		});
	}

	private void goToAllAppActivity() {
		startActivityForResult(new Intent(activity, AllAppActivity.class), APPS_MANAGER);
	}

	/**
	 * The adapter's delete action follows the same rules as an edit-mode tap, including setting
	 * refresh before an uninstall.
	 */
	private AppStoreDynamicAdapter.OnItemOperate onItemOperate = new AppStoreDynamicAdapter.OnItemOperate() {

		@Override
		public void onDelete(ModuleVo moduleVo) {
			switch (moduleVo.getType()) {
				// 已安装的本地应用：卸载
				case "1":
					refresh = true;
					PackageUtils.uninstall(getActivity(), moduleVo.getAppCode());
					break;
				// 其他
				default:
					if (!moduleVo.getIsDefaultAttion().equals("true")) {
						showDialog(moduleVo);
					}
					break;
			}
		}
	};

	/**
	 * Resets both the grid and the adapter to normal mode and restores the header buttons; the
	 * back press, "完成", an outside touch and view creation all call it.
	 */
	private void cancelEdit() {
		isEditState = false;
		gridView.stopEditMode();
		mAdapter.setIsEditState(isEditState);
		mRightButton.setVisibility(View.GONE);
		imageButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == APPS_MANAGER) {
			// 返回刷新
			getAttentionList();
		}
	}

	/**
	 * Can be called off the UI thread by the database observer or by a network callback, so the
	 * reload is posted to the UI thread. It is skipped while the activity or adapter is null.
	 */
	@Override
	public void onChange() {
		if (activity != null) {
			if (mAdapter != null) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						mAdapter.loadData();
					}
				});
			}
		}
	}

	/**
	 * Only tagged banner replies are handled, and a body containing "err" is ignored. The whole
	 * body is compared with the cached copy, so an identical reply arriving twice redraws the
	 * banner only the first time. Every exception is swallowed.
	 */
	@Override
	public void success(final String responseString, Response response, Object... t) {
		try {
			if (response != null && response.request().tag() != null) {
				if (response.request().tag().equals(GetPmdRequst.class.getSimpleName()) && response.isSuccessful() && !responseString.contains("err")) {
					if (!TextUtils.equals(CacheUtil.getInstance().getPmdMd5Data(), responseString)) {
						CacheUtil.getInstance().setPmdMd5Data(responseString);
						if (getActivity() != null) {
							getActivity().runOnUiThread(new Runnable() {

								@Override
								public void run() {
									try {
										if (pmdAdapter != null) {
											pmdAdapter.init();
											pmdAdapter.notifyDataSetChanged();
										}
									} catch (Exception e) {

									}
								}
							});
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Dismisses the shared progress dialog on the UI thread, and only while the fragment is
	 * attached.
	 */
	@Override
	public void fail(final int errorCode, String message, Object... t) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					DialogUtil.getInstance().cancelProgressDialog();
				}
			});
		}

	}

	@Override
	public void onDestroy() {
		// Removes the registrations made in onCreate, and also removes one for
		// AttentionAppListRequest.
		AppStoreDBObserver.getInstance().removeObserver(this, "moduletbl");
		NetWorkObserver.getInstance().removeObserver(this, GetPmdRequst.class);
		NetWorkObserver.getInstance().removeObserver(this, AttentionAppListRequest.class);
		super.onDestroy();

	}


	@Override
	public boolean onBackClick() {
		if (isEditState) {
			cancelEdit();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * An empty or unknown keyword does nothing. The cloud-disk module opens only when its
	 * controller is registered. The email screen is started by class name, and a launch failure is
	 * only logged.
	 */
	public void startActivityIntentByKeyword(String tagetKeyword) {
		if (!TextUtils.equals(tagetKeyword, "")) {
			switch (tagetKeyword) {
				case "velnevik.pluginapp.clouddisk":
					if (ICContext.getInstance().getCloudDistController() != null) {
						ICContext.getInstance().getCloudDistController().loginCloudDisk(getActivity());
					}
					break;

				case "velnevik.pluginapp.email":
					try {
						Intent intent = new Intent();
						intent.setClassName(getActivity(), "com.velnevik.email.activity.Welcome");
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				default:
					break;

			}
		}
	}

}
