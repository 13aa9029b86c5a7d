/*
 * Shows one demand record read-only. newInstance packs the record into the argument bundle, and
 * onCreate unpacks it. onCreateView inflates the layout and binds the views through initView, then
 * onActivityCreated fills them through initData. The record's photos are copied into the gallery
 * entity type for a grid adapter, and tapping a thumbnail opens a pager activity at that photo.
 * initData relies on initView having run first, since it writes into the views bound there.
 */
package com.renrirex.commerceonline.threebestport.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.threebestport.bean.FindDemandInfo;
import com.renrirex.commerceonline.threebestport.bean.PhotoInfo;
import com.renrirex.commerceonline.visit.act.BLDZImagePagerActivity;
import com.renrirex.commerceonline.visit.adapter.BLDZCirclePhotoItemAdapter;
import com.renrirex.commerceonline.visit.entity.VisitPhotoInfo;
import com.velnevik.renlemex.cmp.message.view.MyGridView;
import com.velnevik.renlemex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailsFragment extends Fragment {

	private static final String ARG_PARAM_DATA = "data";

	private TextView demand_id;
	private TextView title;
	private TextView create_person;
	private TextView create_date;
	private TextView demand_content;
	private MyGridView photoGridView;

	private FindDemandInfo data;

	/**
	 * Passing the record through arguments rather than a field lets it survive when the system
	 * recreates the fragment with the empty constructor below.
	 */
	public static DetailsFragment newInstance(FindDemandInfo data) {
		DetailsFragment fragment = new DetailsFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_PARAM_DATA, data);
		fragment.setArguments(args);
		return fragment;
	}

	public DetailsFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// If no arguments were set, data stays null and initData leaves every view as
			// inflated.
			data = getArguments().getParcelable(ARG_PARAM_DATA);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_find_demand_details,
				container, false);
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the views are already bound and getActivity is available for
		// the screen width used below.
		initData();
	}

	private void initData() {
		if (data != null) {
			demand_id.setText(data.getDemand_id());
			title.setText(data.getTitle());
			create_person.setText(data.getCreate_person_name());
			create_date.setText(data.getCreate_date());
			demand_content.setText(data.getDemand_content());

			List<VisitPhotoInfo> photoInfoList = new ArrayList<VisitPhotoInfo>();
			// Each photo's file code becomes the path and its file name becomes the name of the
			// gallery entry.
			for (int j = 0; j < data.getZixiang1().size(); j++){
				PhotoInfo picture = data.getZixiang1().get(j);
				VisitPhotoInfo photoInfo = new VisitPhotoInfo();
				photoInfo.setFilePath(picture.getFile_code_ex());
				photoInfo.setFileName(picture.getFile_name());
				photoInfoList.add(photoInfo);
			}
			if (photoInfoList != null && photoInfoList.size() > 0){
				// One column per photo up to three: 2 photos give 2 columns, and 5 photos give 3
				// columns over two rows.
				if (photoInfoList.size() < 3){
					photoGridView.setNumColumns(photoInfoList.size());
				}else{
					photoGridView.setNumColumns(3);
				}
				photoGridView.setVisibility(View.VISIBLE);
				// Kept final so the click listener can read the adapter's URL list at the moment a
				// tap happens.
				final BLDZCirclePhotoItemAdapter photoAdapter = new BLDZCirclePhotoItemAdapter(photoInfoList,
						DisplayUtil.getWidthPixel(getActivity()));
				photoGridView.setAdapter(photoAdapter);
				photoGridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The grid position is passed as the start index into the adapter's URL
						// list.
						imageBrower(parent.getContext(), position, photoAdapter.getPhotoUrls());
					}
				});
			}else {
				// With no photos the grid is removed from the layout entirely rather than left as
				// an empty space.
				photoGridView.setVisibility(View.GONE);
			}

		}
	}

	private void initView(View view) {
		demand_id = (TextView) view.findViewById(R.id.demand_id);
		title = (TextView) view.findViewById(R.id.title);
		create_person = (TextView) view.findViewById(R.id.create_person);
		create_date = (TextView) view.findViewById(R.id.create_date);
		demand_content = (TextView) view.findViewById(R.id.demand_content);
		photoGridView = (MyGridView) view.findViewById(R.id.photo_grid);
	}

	protected void imageBrower(Context context, int position, ArrayList<String> urls) {
		Intent intent = new Intent(context, BLDZImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}
}
